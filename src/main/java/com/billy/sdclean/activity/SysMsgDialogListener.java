/*
 * Dialog callback for SysMsgActivity that closes the dialog only for option 1; any other option
 * leaves it open.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

class SysMsgDialogListener extends ValueCallback {
    final SysMsgActivity activity;

    SysMsgDialogListener(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object v, int index) {
        if (index == 1) {
            activity.dismissDialog();
        }
    }
}
