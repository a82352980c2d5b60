/*
 * Two-argument callback that treats any value as a back press and hands it to the activity's
 * header listener's onBackClick.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

class GetScoreBackListener extends ValueCallback {
    final GetScoreActivity activity;

    GetScoreBackListener(GetScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object v, int index) {
        activity.headerListener.onBackClick();
    }
}
