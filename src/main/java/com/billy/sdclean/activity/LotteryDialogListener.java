/*
 * Callback that closes MyInfoActivity's current dialog whenever a single value arrives, whatever
 * that value is.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

class LotteryDialogListener extends ValueCallback {
    final MyInfoActivity activity;

    LotteryDialogListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        activity.dismissDialog();
    }
}
