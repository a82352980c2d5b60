/*
 * View callback that starts GetScoreActivity's ad loading once the view is attached; the view
 * argument itself is ignored.
 */
package com.billy.sdclean.activity;

import android.view.View;

import callback.ViewCallbackAdapter;

class GetScoreViewListener extends ViewCallbackAdapter {
    final GetScoreActivity activity;

    GetScoreViewListener(GetScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAttached(View v) {
        activity.loadAd();
    }
}
