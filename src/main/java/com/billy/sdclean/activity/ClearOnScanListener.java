/*
 * Two-argument callback from the more-settings screen that stores a toggle value as
 * SettingsManager's one-key clean flag; the position argument is unused.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.file.SettingsManager;
import com.billy.sdclean.callback.ValueCallback;

import app.util.LogUtil;

class ClearOnScanListener extends ValueCallback {
    final MoreSettingActivity activity;

    ClearOnScanListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object v, int p) {
        LogUtil.logDebug(activity.tag, "[onItemClick] obj:" + v);
        // The value must be a Boolean: another type throws ClassCastException and null fails on
        // unboxing, so nothing is stored.
        boolean enabled = (boolean) v;
        SettingsManager mgr = SettingsManager.getInstance();
        mgr.setOnekeyCleanEnabled(enabled);
    }
}
