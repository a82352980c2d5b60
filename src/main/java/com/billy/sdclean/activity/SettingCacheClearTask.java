package com.billy.sdclean.activity;

import com.billy.sdclean.entity.IdRecord;
import com.billy.sdclean.prefs.CleanPrefs;

/**
 * Writes the picked id into the preference for the row position. Positions other than 10, 11 and
 * 12 write nothing.
 */
class SettingCacheClearTask implements Runnable {

    final SettingActivity activity;
    final int position;
    final IdRecord entity;

    SettingCacheClearTask(SettingActivity activity, int position, IdRecord entity) {
        this.activity = activity;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void run() {
        CleanPrefs cleanPrefs = new CleanPrefs();
        if (position == 10) {
            cleanPrefs.setBigFileSize(entity.id);
        } else if (position == 11) {
            cleanPrefs.setRecentFile(entity.id);
        } else if (position == 12) {
            cleanPrefs.setIntervalNotify(entity.id);
        }
    }
}
