/*
 * Retry handler for MoreAppActivity's empty view: it switches the view to the loading state before
 * calling loadData again.
 */
package com.billy.sdclean.activity;

import com.common.component.BlankEmptyView;

class EmptyRetryListener extends BlankEmptyView.BlankClickListener {
    final MoreAppActivity activity;

    EmptyRetryListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlankClick() {
        activity.emptyView.showLoadingState();
        activity.loadData();
    }
}
