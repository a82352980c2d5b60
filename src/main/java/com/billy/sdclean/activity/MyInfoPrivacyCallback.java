/*
 * Each time onValue fires, creates and shows a new PrivacyDialog with the MyDialogBg style, then
 * attaches a listener that closes that dialog.
 */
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
        // The local is final so the anonymous listener below can dismiss this same instance.
        final PrivacyDialog dialog = new PrivacyDialog(activity, R.style.MyDialogBg);
        dialog.show();
        // 同意、不同意都关闭对话框（3 是协议链接）
        dialog.setListener(new ValueCallback() {
            @Override
            public void onValue(Object data, int mode) {
                if (mode != 3) {
                    dialog.dismiss();
                }
            }
        });
    }
}
