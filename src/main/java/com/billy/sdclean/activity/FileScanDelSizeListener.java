package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

/**
 * Ignores the value it receives and passes the stored size to the activity.
 */
class FileScanDelSizeListener extends ValueCallback {

    final FileScanDelActivity activity;
    final long size;

    FileScanDelSizeListener(FileScanDelActivity fileScanDelActivity, long l) {
        super();
        activity = fileScanDelActivity;
        size = l;
    }

    @Override
    public void onValue(Object count) {
        activity.showSizeDialog(size);
    }
}
