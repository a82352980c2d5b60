/*
 * Forwards network responses to the owning task activity's onCallback with every argument
 * unchanged, dropping any that arrive once it is finishing.
 */
package com.billy.sdclean.activity.base;

import app.http.callback.ResponseCallback;

class TaskActivityCallback
implements ResponseCallback<Object> {

    final BaseTaskActivity activity;

    TaskActivityCallback(BaseTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object resp, boolean isSuccess, int statusCode, int reqType, int reqId) {
        if (!activity.isFinishing()) {
            activity.onCallback(resp, isSuccess, statusCode, reqType, reqId);
        }
    }
}
