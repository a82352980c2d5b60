/*
 * Ignores the callback value and opens the score history screen from MyInfoActivity through
 * IntentUtil.openScoreHistory.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * 打开积分记录
 */
class MyInfoScoreHisCallback extends ValueCallback {
    final MyInfoActivity activity;

    MyInfoScoreHisCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        IntentUtil.openScoreHistory(activity);
    }
}
