/*
 * Ignores the callback value and opens the score ranking screen from MyInfoActivity through
 * IntentUtil.openScoreList.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * 打开积分排行
 */
class MyInfoScoreListCallback extends ValueCallback {
    final MyInfoActivity activity;

    MyInfoScoreListCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        IntentUtil.openScoreList(activity);
    }
}
