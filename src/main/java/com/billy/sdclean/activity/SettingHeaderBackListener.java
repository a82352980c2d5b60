package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;

/**
 * Back-button handler for SettingActivity's header; it only finishes the activity and sets no
 * result.
 */
class SettingHeaderBackListener extends MyHeader.HeaderListener {

    final SettingActivity activity;

    SettingHeaderBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
