/*
 * Runnable for SplashActivity that checks the shortcut and reloads MessageManager. It then posts
 * the finish message after 3600 ms or at once, depending on the delayed flag. When the task was
 * built after a permission result, it also creates the SD directories and finishes the launch.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import app.message.MessageManager;
import app.util.LogUtil;
import app.util.SdCardUtil;

class SplashDelayTask implements Runnable {
    final SplashActivity activity;
    final boolean permissionResult;
    final boolean delayed;

    SplashDelayTask(SplashActivity activity, boolean delayed, boolean permissionResult) {
        this.activity = activity;
        this.delayed = delayed;
        this.permissionResult = permissionResult;
    }

    @Override
    public void run() {
        activity.checkShortcut();

        MessageManager.getInstance().reload();
        Message msg = Message.obtain();
        msg.what = activity.msgFinish;
        if (delayed) {
            activity.postMessage(msg, 3600L);
        } else {
            activity.postMessage(msg, 0L);
        }

        if (permissionResult) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.logDebug(activity.TAG, "[delayTask] isPermissionResult:" + permissionResult);
            }
            // The directories are created before finishLaunch runs.
            SdCardUtil.ensureDirs();
            activity.finishLaunch();
        }
    }
}
