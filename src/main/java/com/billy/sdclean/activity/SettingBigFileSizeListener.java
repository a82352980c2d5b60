/*
 * Setting row callback that routes a tap to SettingActivity.showEditDialog with the big file size
 * code, which SettingSaveTask later matches to choose the preference.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

/**
 * Opens the big file size dialog. The value is ignored.
 */
class SettingBigFileSizeListener extends ValueCallback {

    final SettingActivity activity;

    SettingBigFileSizeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        activity.showEditDialog(activity.codeBigFileSize);

    }
}
