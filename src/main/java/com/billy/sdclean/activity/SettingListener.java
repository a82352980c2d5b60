/*
 * Callback that ignores its value and opens the settings page from MyInfoActivity through
 * IntentUtil.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

/**
 * 设置事件
 */
class SettingListener extends ValueCallback {
    final MyInfoActivity activity;

    SettingListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        IntentUtil.openSettings(activity);
    }
}
