/*
 * Delivers messages on the looper it was given to the owning BaseActivity's onMessage, dropping
 * any message that arrives once the activity is finishing.
 */
package com.billy.sdclean.activity.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ActivityHandler
extends Handler {

    final BaseActivity activity;

    ActivityHandler(BaseActivity activity, Looper l) {
        super(l);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            activity.onMessage(msg);
        }
    }
}
