/*
 * Setting row callback that asks SettingActivity for the edit dialog of the recent time row;
 * SettingSaveTask matches codeRecentTime to store the choice.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

/**
 * Opens the recent time range dialog. The value is ignored.
 */
class SettingRecentTimeListener extends ValueCallback {

    final SettingActivity activity;

    SettingRecentTimeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        activity.showEditDialog(activity.codeRecentTime);

    }
}
