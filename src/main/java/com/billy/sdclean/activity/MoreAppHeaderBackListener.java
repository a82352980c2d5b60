package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;

/**
 * Back-button handler for MoreAppActivity's header; it only finishes the activity and sets no
 * result.
 */
class MoreAppHeaderBackListener extends MyHeader.HeaderListener {

    final MoreAppActivity activity;

    MoreAppHeaderBackListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
