/*
 * Setting row callback for the guide entry; it passes SettingActivity to IntentUtil.openNewGuide,
 * the same call TestGuideClickListener makes from the test screen.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * Ignores the callback value and always opens the guide screen.
 */
class SettingGuideListener extends ValueCallback {

    final SettingActivity activity;

    SettingGuideListener(SettingActivity settingActivity) {
        super();
        activity = settingActivity;
    }

    @Override
    public void onValue(Object obj) {
        IntentUtil.openNewGuide(activity);
    }
}
