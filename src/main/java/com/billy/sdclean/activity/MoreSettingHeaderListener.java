/*
 * Header callback for MoreSettingActivity whose back button sets RESULT_OK before finishing, so
 * the caller always receives a success result.
 */
package com.billy.sdclean.activity;

import android.app.Activity;

import com.billy.sdclean.component.MyHeader;

/**
 * 事件处理
 */
class MoreSettingHeaderListener extends MyHeader.HeaderListener {
    final MoreSettingActivity activity;

    MoreSettingHeaderListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
