package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

/**
 * Opens edit dialog 10. The value is ignored.
 */
class SettingClearCacheAction extends ValueCallback {

    final SettingActivity activity;

    SettingClearCacheAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        activity.showEditDialog(10);

    }
}
