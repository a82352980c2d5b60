/*
 * Callback that dismisses GetScoreActivity's loading indicator whenever any value arrives,
 * ignoring both arguments.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

class GetScoreLoadingListener extends ValueCallback {
    final GetScoreActivity activity;

    GetScoreLoadingListener(GetScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object v, int index) {
        activity.dismissLoading();
    }
}
