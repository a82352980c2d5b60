/*
 * Adds one path to the protected directories and reports the outcome to MoreAppActivity as a text
 * message. If LoginController already counts the path as protected, only the already-protected
 * text is sent. Otherwise the path is written to ProDirCache, the controller reloads its protected
 * paths, and the success text is sent.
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

/**
 * Same steps as ProtectPathSaveTask, but reports only through msgShowMessage and sends no path back.
 */
class MoreAppProtectPathTask implements Runnable {

    final MoreAppActivity activity;
    final String path;
    
    MoreAppProtectPathTask(MoreAppActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        boolean hasBean = LoginController.getInstance().isProtected(path);
        Set<String> set = LoginController.getInstance().getProtectedPaths();
        activity.logPaths(set);
        if (hasBean) {
            String info = activity.getResources().getString(R.string.protected_path_already_protected);
            Message msg2 = Message.obtain();
            msg2.what = activity.msgShowMessage;
            msg2.obj = info;
            activity.sendMessage(msg2);
        } else {
            ProDirCache proDirCache = new ProDirCache();
            // Skipping the insert when a row already exists keeps the cache free of duplicate rows
            // for this path.
            if (proDirCache.findByPath(path) == null) {
                proDirCache.insertPath(path);
            }
            // The full query is read only for the row count in the debug log.
            List<DProDirEntity> list2 = proDirCache.queryAll();
            LogUtil.logDebug(activity.tag, "[savePathInfo] size:"
                    + list2.size());
            // Called after the cache insert, so whatever it loads includes the new row.
            LoginController.getInstance().loadProtectedPaths();
            String info = activity.getResources().getString(
                    R.string.protected_path_addsucc);
            Message msg2 = Message.obtain();
            msg2.what = activity.msgShowMessage;
            msg2.obj = info;
            activity.sendMessage(msg2);
        }
        activity.logPaths(set);
    }
}
