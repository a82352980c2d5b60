/*
 * Setting row callback that leaves SettingActivity for the contact screen; the test screen's
 * contact listeners make the same IntentUtil call.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * Ignores the value and calls IntentUtil.openContactWay for the activity.
 */
class SettingContactWayListener extends ValueCallback {

    final SettingActivity activity;

    SettingContactWayListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        IntentUtil.openContactWay(activity);
    }
}
