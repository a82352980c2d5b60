/*
 * Ignores the callback value and opens the clean history screen from MyInfoActivity through
 * IntentUtil.openHistory.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * 打开清理记录
 */
class MyInfoHistoryCallback extends ValueCallback {
    final MyInfoActivity activity;

    MyInfoHistoryCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        IntentUtil.openHistory(activity);
    }
}
