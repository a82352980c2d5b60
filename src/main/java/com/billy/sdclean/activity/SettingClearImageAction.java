package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

/**
 * Opens edit dialog 12. The value is ignored.
 */
class SettingClearImageAction extends ValueCallback {

    final SettingActivity activity;

    SettingClearImageAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        activity.showEditDialog(12);

    }
}
