/*
 * Adds one path to the protected list for a FileListActivity. An already protected path only
 * produces a toast. A new path is written to ProDirCache unless a row for it exists, and the
 * controller reloads its protected paths. The activity then gets a success toast and a
 * MSG_REMOVE_PATH message holding the path. The set read at the start is passed to showSetInfo
 * before and after.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import com.billy.sdclean.R;
import com.billy.sdclean.cache.ProDirCache;
import com.billy.sdclean.entity.DProDirEntity;

import app.message.LoginController;
import app.util.LogUtil;

import java.util.List;
import java.util.Set;

class ProtectPathTask implements Runnable {
    final String path;
    final FileListActivity activity;

    ProtectPathTask(FileListActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        boolean isProPath = LoginController.getInstance().isProtected(path);

        LoginController loginController = LoginController.getInstance();
        Set<String> proPathSet = loginController.getProtectedPaths();
        activity.showSetInfo(proPathSet);

        if (isProPath) {
            // 已经的保护路径
            final String message = activity.getResources().getString(R.string.protected_path_already_protected);
            Message msg = Message.obtain();
            msg.what = activity.MSG_TOAST;
            msg.obj = message;
            activity.sendMessage(msg);
        } else {
            // 保存保护路径
            ProDirCache proDirCache = new ProDirCache();
            // findByPath keeps the same path from being inserted twice.
            if (proDirCache.findByPath(path) == null) {
                proDirCache.insertPath(path);
            }

            // Every row is read here only to log the count.
            List<DProDirEntity> proDirList = proDirCache.queryAll();
            LogUtil.logDebug(activity.tag, "[savePathInfo] size:" + proDirList.size());

            {
                // 重新加载保护路径
                LoginController.getInstance().loadProtectedPaths();
            }

            // 提示用户添加成功
            final String message = activity.getResources().getString(R.string.protected_path_addsucc);
            // The success toast is sent before the MSG_REMOVE_PATH message.
            Message msg = Message.obtain();
            msg.what = activity.MSG_TOAST;
            msg.obj = message;
            activity.sendMessage(msg);

            // 设置当前的操作
            msg = Message.obtain();
            // MSG_REMOVE_PATH carries the newly protected path.
            msg.what = activity.MSG_REMOVE_PATH;
            msg.obj = path;
            activity.sendMessage(msg);
        }

        activity.showSetInfo(proPathSet);
    }
}
