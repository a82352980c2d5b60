package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

/**
 * Opens edit dialog 11. The value is ignored.
 */
class SettingClearAudioAction extends ValueCallback {

    final SettingActivity activity;

    SettingClearAudioAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        activity.showEditDialog(11);

    }
}
