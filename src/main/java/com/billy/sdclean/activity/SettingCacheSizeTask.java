package com.billy.sdclean.activity;

import android.os.Message;

import com.billy.sdclean.prefs.CleanPrefs;

/**
 * Sends the three stored values, each as message 16 with arg1 naming the row. Row 10 is big file
 * size, 11 is recent file and 12 is interval notify.
 */
class SettingCacheSizeTask implements Runnable {

    final SettingActivity activity;

    SettingCacheSizeTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        CleanPrefs cleanPrefs = new CleanPrefs();
        long recentFileSize = cleanPrefs.getBigFileSize();
        msg.what = 16;
        msg.obj = recentFileSize;
        msg.arg1 = 10;
        activity.sendMessage(msg);

        long temSize = cleanPrefs.getRecentFile();
        Message msg2 = Message.obtain();
        msg2.what = 16;
        msg2.obj = temSize;
        msg2.arg1 = 11;
        activity.sendMessage(msg2);

        long logSize = cleanPrefs.getIntervalNotify();
        Message msg3 = Message.obtain();
        msg3.what = 16;
        msg3.arg1 = 12;
        msg3.obj = logSize;
        activity.sendMessage(msg3);
    }
}
