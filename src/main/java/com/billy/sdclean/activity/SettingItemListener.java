/*
 * Applies a choice from a settings picker. The chosen IdRecord is saved for this item's index. For
 * indices 10, 11 and 12, the record id is also copied into the matching AppConfig field and its
 * text is shown in the matching row.
 */
package com.billy.sdclean.activity;

import android.content.Intent;

import app.core.AppConfig;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.IdRecord;
import com.billy.sdclean.service.LocalCastielService;

class SettingItemListener extends ValueCallback {

    final SettingActivity activity;
    final int index;

    SettingItemListener(SettingActivity settingActivity, int i) {
        super();
        activity = settingActivity;
        index = i;
    }

    @Override
    public void onValue(Object value) {
        IdRecord record = (IdRecord) value;
        
        // Saving happens before the switch, so an index with no case below is still saved.
        activity.saveSetting(record, index);
        switch (index) {
        case 10:
            AppConfig.bigFileSize = record.id;
            activity.sizeItem.setEditContents(record.text);
            return;
        case 11:
            AppConfig.recentWindow = record.id;
            activity.intervalItem.setEditContents(record.text);
            return;
        case 12:    
            AppConfig.intervalNotify = record.id;
            activity.timerNotifyItem.setEditContents(record.text);
            // Any interval other than -100 starts LocalCastielService; with -100 no service is
            // started here.
            if (AppConfig.intervalNotify != -100L) {
                Intent intent = new Intent(activity, LocalCastielService.class);
                activity.startService(intent);
            }
            return;
        }
    }
}
