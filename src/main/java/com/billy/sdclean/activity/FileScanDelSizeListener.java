/*
 * Ignores the value it receives and asks the file-scan activity to show its size dialog for the
 * size fixed at construction.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

class FileScanDelSizeListener extends ValueCallback {

    final FileScanDelActivity activity;
    final long size;

    FileScanDelSizeListener(FileScanDelActivity fileScanDelActivity, long size) {
        super();
        activity = fileScanDelActivity;
        this.size = size;
    }

    @Override
    public void onValue(Object count) {
        activity.showSizeDialog(size);
    }
}
