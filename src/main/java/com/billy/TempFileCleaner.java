package com.billy;

import app.util.SdCardUtil;

import com.billy.sdclean.file.FileController;

import java.io.File;

/**
 * Scans from the SD card root only when FileController reports idle. A busy run is skipped, not
 * retried.
 */
class TempFileCleaner implements Runnable {
    final MApp app;

    TempFileCleaner(MApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        boolean isIdle = FileController.getInstance().isIdle();
        if (isIdle) {
            String folder = SdCardUtil.getSdRoot();
            File startDir = new File(folder);
            FileController.getInstance().startScan(startDir, null);
        }
    }
}
