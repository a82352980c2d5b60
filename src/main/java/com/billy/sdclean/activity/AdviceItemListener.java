/*
 * Settings-page callback that ignores the value it receives and opens the advice page through
 * IntentUtil, using the stored SettingActivity as context.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

/**
 * 意见反馈项点击处理
 */
class AdviceItemListener extends ValueCallback {
    final SettingActivity activity;

    AdviceItemListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object v) {
        IntentUtil.openAdvice(activity);
    }
}
