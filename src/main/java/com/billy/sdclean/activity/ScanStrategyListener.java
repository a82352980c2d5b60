/*
 * Stores a toggle from the more-settings screen as SettingsManager's clean-strategy flag, after
 * first passing the value to the base class's single-argument onValue.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.file.SettingsManager;
import com.billy.sdclean.callback.ValueCallback;

import app.util.LogUtil;

class ScanStrategyListener extends ValueCallback {
    final MoreSettingActivity activity;

    ScanStrategyListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object v, int p) {
        super.onValue(v);
        LogUtil.logDebug(activity.tag, "[onItemClick] obj:" + v);
        // The value must be a Boolean; the position argument is not used.
        boolean extraEnabled = (boolean) v;
        SettingsManager mgr = SettingsManager.getInstance();
        mgr.setCleanStrategyEnabled(extraEnabled);
    }
}
