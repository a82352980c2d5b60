/*
 * Passes each message to the owning tab activity's onMessage after the base Handler handling,
 * skipping it once the activity is finishing.
 */
package com.billy.sdclean.activity.base;

import android.os.Handler;
import android.os.Message;

class TabActivityHandler
extends Handler {

    final BaseTabActivity activity;

    TabActivityHandler(BaseTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!activity.isFinishing()) {
            activity.onMessage(msg);
        }
    }
}
