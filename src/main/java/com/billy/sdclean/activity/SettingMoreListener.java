/*
 * Setting row callback that opens the more settings screen through IntentUtil, the same call
 * TestMoreSettingClickListener makes; the callback value is never read.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

class SettingMoreListener extends ValueCallback {

    final SettingActivity activity;

    SettingMoreListener(SettingActivity settingActivity) {
        super();
        activity = settingActivity;
    }

    @Override
    public void onValue(Object obj) {
        // Passes -1 as the option argument, where the file-scan dialog passes 18.
        IntentUtil.openMoreSetting(activity, -1);
    }
}
