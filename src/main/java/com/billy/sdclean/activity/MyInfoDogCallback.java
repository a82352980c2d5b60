/*
 * Ignores the callback value and calls IntentUtil.openDogPet with MyInfoActivity and the constant
 * 0x10, which is 16.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * 打开宠物狗，返回 RESULT_OK 时刷新积分
 */
class MyInfoDogCallback extends ValueCallback {
    final MyInfoActivity activity;

    MyInfoDogCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        IntentUtil.openDogPet(activity, 0x10);
    }
}
