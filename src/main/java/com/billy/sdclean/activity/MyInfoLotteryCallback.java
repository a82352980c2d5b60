/*
 * Ignores the callback value and opens the lottery screen from MyInfoActivity through
 * IntentUtil.openLottery.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * 打开抽奖
 */
class MyInfoLotteryCallback extends ValueCallback {
    final MyInfoActivity activity;

    MyInfoLotteryCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        IntentUtil.openLottery(activity);
    }
}
