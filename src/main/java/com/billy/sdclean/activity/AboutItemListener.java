/*
 * Settings-page callback that ignores the value it receives and opens the about page through
 * IntentUtil, using the stored SettingActivity as context.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

/**
 * 关于项点击处理
 */
class AboutItemListener extends ValueCallback {
    final SettingActivity activity;

    AboutItemListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object v) {
        IntentUtil.openAbout(activity);
    }
}
