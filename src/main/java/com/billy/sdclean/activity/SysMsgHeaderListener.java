/*
 * Header callback for SysMsgActivity whose back button finishes the activity without setting any
 * result.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;

/**
 * 头部事件处理
 */
class SysMsgHeaderListener extends MyHeader.HeaderListener {
    final SysMsgActivity activity;

    SysMsgHeaderListener(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
