/*
 * Adds one path to the protected directories for FileScanDelActivity and reports results as
 * MSG_TIP text. A path LoginController already counts as protected only gets the already-protected
 * tip. Otherwise the path is written to ProDirCache when no row for it exists, the controller
 * reloads its protected paths, and the success tip is sent.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import app.message.LoginController;
import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.cache.ProDirCache;
import com.billy.sdclean.entity.DProDirEntity;

import java.util.List;
import java.util.Set;

class ProtectPathSaveTask implements Runnable {

    final FileScanDelActivity activity;
    final String path;

    ProtectPathSaveTask(FileScanDelActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        boolean hasBean = LoginController.getInstance().isProtected(path);
        Set<String> set = LoginController.getInstance().getProtectedPaths();
        activity.logSet(set);
        // This branch sends no MSG_REMOVE_PATH, so the activity is told to remove only paths newly
        // saved by this task.
        if (hasBean) {
            String info = activity.getResources().getString(R.string.protected_path_already_protected);
            Message msg2 = Message.obtain();
            msg2.what = activity.MSG_TIP;
            msg2.obj = info;
            activity.sendMessage(msg2);
        } else {
            ProDirCache proDirCache = new ProDirCache();
            // The lookup keeps a second row for the same path out of the cache.
            if (proDirCache.findByPath(path) == null) {
                proDirCache.insertPath(path);
            }
            List<DProDirEntity> list2 = proDirCache.queryAll();
            LogUtil.logDebug(activity.tag, "[savePathInfo] size:" + list2.size());
            // Reloaded after the insert, so the loaded paths include the one just saved.
            LoginController.getInstance().loadProtectedPaths();
            String info = activity.getResources().getString(R.string.protected_path_addsucc);
            Message msg2 = Message.obtain();
            msg2.what = activity.MSG_TIP;
            msg2.obj = info;
            activity.sendMessage(msg2);
            
            // After the success tip, MSG_REMOVE_PATH hands the saved path back to the activity.
            Message msg = Message.obtain();
            msg.what = activity.MSG_REMOVE_PATH;
            msg.obj = path;
            activity.sendMessage(msg);
        }
        activity.logSet(set);
    }
}
