/*
 * Setting row callback for the protected directory entry; the click value is ignored, and only the
 * activity and the fixed code reach IntentUtil.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * Opens the protected directory screen with request code 256.
 */
class SettingProtectedDirListener extends ValueCallback {

    final SettingActivity activity;

    SettingProtectedDirListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        IntentUtil.openProtectedDir(activity, 256);
    }
}
