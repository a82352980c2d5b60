package com.billy.sdclean.activity;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.PrivacyDialog;
import com.billy.sdclean.callback.ValueCallback;

/**
 * 显示隐私政策对话框
 */
class MyInfoPrivacyCallback extends ValueCallback {
    final MyInfoActivity activity;

    MyInfoPrivacyCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        new PrivacyDialog(activity, R.style.MyDialogBg).show();
    }
}
