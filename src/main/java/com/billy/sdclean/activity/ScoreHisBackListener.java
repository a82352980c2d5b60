/*
 * Header back button handler for ScoreHisActivity: a click finishes the activity, returning to the
 * screen below it.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;

/**
 * 返回事件
 */
class ScoreHisBackListener extends MyHeader.HeaderListener {
    final ScoreHisActivity activity;

    ScoreHisBackListener(ScoreHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
