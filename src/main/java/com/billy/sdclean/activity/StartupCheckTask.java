package com.billy.sdclean.activity;

import android.os.Message;

import com.billy.sdclean.prefs.CleanPrefs;

/**
 * Sends msgOpenGuide only on the first launch. The flag is cleared before the message is sent, so
 * later launches skip it.
 */
class StartupCheckTask implements Runnable {

	final MainTabActivity activity;
	
	StartupCheckTask(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CleanPrefs cleanPrefs = new CleanPrefs();
		boolean firstOpen = cleanPrefs.getFlagFirstOpen();
		if (firstOpen) {
			cleanPrefs.setFlagFirstOpen(false);
			Message msg = Message.obtain();
			msg.what = activity.msgOpenGuide;
			activity.sendMessage(msg);
		}
	}

}
