/*
 * Service connection for the main tab activity that only writes debug log lines on connect and
 * disconnect. The binder it receives is not stored, so nothing else depends on this connection
 * object.
 */
package com.billy.sdclean.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.util.LogUtil;

class MainServiceConnection implements ServiceConnection {

	final MainTabActivity activity;
	
	MainServiceConnection(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		LogUtil.logDebug(activity.tag, "[onServiceConnected] service connected...");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		LogUtil.logDebug(activity.tag, "[onServiceDisconnected] service disconnected...");
	}
}
