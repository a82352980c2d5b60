/*
 * Reacts to the rescan loading dialog closing only by writing a debug log under the activity's
 * tag; the scan itself is left untouched.
 */
package com.billy.sdclean.activity;

import android.content.DialogInterface;

import app.util.LogUtil;

/**
 * 重新扫描时的加载框关闭: 扫描仍在后台进行, 由头部进度条显示
 */
class HomeDismissListener implements DialogInterface.OnDismissListener {

    final HomeActivity activity;

    HomeDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (LogUtil.isDebugEnabled()) {
            LogUtil.logDebug(activity.tag, "[onDismiss]");
        }
    }
}
