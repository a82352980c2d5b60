package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * 打开抽奖
 */
class MyInfoAuthCallback extends ValueCallback {
    final MyInfoActivity activity;

    MyInfoAuthCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        IntentUtil.openLottery(activity);
    }
}
