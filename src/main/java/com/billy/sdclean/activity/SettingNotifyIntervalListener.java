/*
 * Setting row callback that asks SettingActivity for the edit dialog of the notify interval row;
 * codeNotifyInterval is the key SettingSaveTask matches on save.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

/**
 * Opens the notify interval dialog. The value is ignored.
 */
class SettingNotifyIntervalListener extends ValueCallback {

    final SettingActivity activity;

    SettingNotifyIntervalListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        activity.showEditDialog(activity.codeNotifyInterval);

    }
}
