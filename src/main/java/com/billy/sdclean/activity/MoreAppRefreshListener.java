/*
 * Subclasses ViewCallbackAdapter to override only onViewAttached, so MoreAppActivity.loadData runs
 * each time the watched view reports attachment.
 */
package com.billy.sdclean.activity;

import android.view.View;

import callback.ViewCallbackAdapter;

/**
 * Loads the activity's data once the watched view is attached.
 */
class MoreAppRefreshListener extends ViewCallbackAdapter {

    final MoreAppActivity activity;

    MoreAppRefreshListener(MoreAppActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onViewAttached(View view) {
        activity.loadData();
    }
}
