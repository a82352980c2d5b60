/*
 * Handles the result of the file-scan confirm dialog. Type 2 opens the more-settings screen with
 * code 18, and every type, 2 or not, then dismisses the dialog.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

class FileScanDelDialogListener extends ValueCallback {

    final FileScanDelActivity activity;

    FileScanDelDialogListener(FileScanDelActivity fileScanDelActivity) {
        super();
        activity = fileScanDelActivity;
    }

    @Override
    public void onValue(Object obj, int type) {
        switch (type) {
        case 2:
            IntentUtil.openMoreSetting(activity, 18);
            break;
        }
        activity.dismissConfirmDialog();
    }
}
