/*
 * Runnable that stores one picked value: the row code from the edit dialog selects the CleanPrefs
 * setter, and entity.id is the value written.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.entity.IdRecord;
import com.billy.sdclean.prefs.CleanPrefs;

/**
 * Writes the picked id into the preference for the row position. Positions other than
 * codeBigFileSize, codeRecentTime and codeNotifyInterval write nothing.
 */
class SettingSaveTask implements Runnable {

    final SettingActivity activity;
    final int position;
    final IdRecord entity;

    SettingSaveTask(SettingActivity activity, int position, IdRecord entity) {
        this.activity = activity;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void run() {
        CleanPrefs cleanPrefs = new CleanPrefs();
        // The checks run in order, so if two codes shared a value, only the big file size setter
        // would run.
        if (position == activity.codeBigFileSize) {
            cleanPrefs.setBigFileSize(entity.id);
        } else if (position == activity.codeRecentTime) {
            cleanPrefs.setRecentFile(entity.id);
        } else if (position == activity.codeNotifyInterval) {
            cleanPrefs.setIntervalNotify(entity.id);
        }
    }
}
