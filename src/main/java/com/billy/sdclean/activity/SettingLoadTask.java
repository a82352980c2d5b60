/*
 * Reads the three stored settings from CleanPrefs and posts each to SettingActivity as its own
 * message, so the handler fills the rows one at a time; SettingSaveTask writes the same three
 * preferences.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import com.billy.sdclean.prefs.CleanPrefs;

/**
 * Sends the three stored values, each as msgUpdateText with arg1 naming the row: codeBigFileSize,
 * codeRecentTime or codeNotifyInterval.
 */
class SettingLoadTask implements Runnable {

    final SettingActivity activity;

    SettingLoadTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each value needs its own Message, because an Android Message that has been sent cannot
        // be sent again; that is why msg, msg2 and msg3 are separate.
        Message msg = Message.obtain();
        CleanPrefs cleanPrefs = new CleanPrefs();
        long bigFileSize = cleanPrefs.getBigFileSize();
        msg.what = activity.msgUpdateText;
        // The long is boxed into obj; arg1, not what, tells the rows apart.
        msg.obj = bigFileSize;
        msg.arg1 = activity.codeBigFileSize;
        activity.sendMessage(msg);

        long recentFile = cleanPrefs.getRecentFile();
        Message msg2 = Message.obtain();
        msg2.what = activity.msgUpdateText;
        msg2.obj = recentFile;
        msg2.arg1 = activity.codeRecentTime;
        activity.sendMessage(msg2);

        long intervalNotify = cleanPrefs.getIntervalNotify();
        Message msg3 = Message.obtain();
        msg3.what = activity.msgUpdateText;
        msg3.arg1 = activity.codeNotifyInterval;
        msg3.obj = intervalNotify;
        activity.sendMessage(msg3);
    }
}
