/*
 * A Runnable that asks the FileController singleton to scan from SdCardUtil.getSdRoot(), passing
 * null as the second startScan argument.
 */
package com.billy;

import app.util.SdCardUtil;

import com.billy.sdclean.file.FileController;

import java.io.File;

/**
 * Scans from the SD card root only when FileController reports idle. A busy run is skipped, not
 * retried.
 */
class StartupScanTask implements Runnable {
    final MApp app;

    StartupScanTask(MApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // isIdle and startScan are two separate calls on the singleton.
        if (FileController.getInstance().isIdle()) {
            File startDir = new File(SdCardUtil.getSdRoot());
            FileController.getInstance().startScan(startDir, null);
        }
    }
}
