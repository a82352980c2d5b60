/*
 * Header callback for GetScoreActivity whose back button finishes the activity without setting a
 * result.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;

/**
 * 头部事件处理
 */
class GetScoreHeaderListener extends MyHeader.HeaderListener {
    final GetScoreActivity activity;

    GetScoreHeaderListener(GetScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
