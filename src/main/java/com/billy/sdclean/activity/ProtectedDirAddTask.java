/*
 * Runnable that adds one path to the protected directory store, hands the refreshed list to
 * ProtectedDirActivity through its message handler, and then reloads the controller's protected
 * paths.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import app.message.LoginController;
import app.util.LogUtil;

import com.billy.sdclean.cache.ProDirCache;

import java.util.List;

class ProtectedDirAddTask implements Runnable {
    final ProtectedDirActivity activity;
    final String path;

    ProtectedDirAddTask(ProtectedDirActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    /**
     * The path is inserted only if the cache does not already hold it, so repeats add no
     * duplicate. The full list is then sent as MSG_LOAD_LIST.
     */
    @Override
    public void run() {
        // A new ProDirCache is made on each run, so the task holds no store state between runs.
        ProDirCache cache = new ProDirCache();
        if (cache.findByPath(path) == null) {
            cache.insertPath(path);
        }
        // Queried after the insert, so the list sent includes the new path.
        List list = cache.queryAll();
        // The size message is only built when debug logging is on.
        if (LogUtil.isDebugEnabled()) {
            LogUtil.logDebug(activity.tag, "[onActivityResult] list.size:"
                    + list.size());
        }
        Message msg = Message.obtain();
        msg.what = activity.MSG_LOAD_LIST;
        msg.obj = list;
        activity.sendMessage(msg);
        // Reloads the shared protected paths after the cache has changed.
        LoginController.getInstance().loadProtectedPaths();
    }
}
