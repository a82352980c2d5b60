/*
 * Runnable that starts FileController's scan of the SD root, with no callback, only when the
 * controller reports it is idle or finished; otherwise it does nothing.
 */
package com.billy.sdclean.activity;

import java.io.File;

import app.util.SdCardUtil;
import com.billy.sdclean.file.FileController;

class SplashCacheTask implements Runnable {
    final SplashActivity activity;

    SplashCacheTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (FileController.getInstance().isIdle() || FileController.getInstance().isFinished()) {
            String sdcard = SdCardUtil.getSdRoot();
            File f = new File(sdcard);
            FileController.getInstance().startScan(f, null);
        }
    }
}
