/*
 * Value callback for HomeActivity: a positive size is submitted as a score request whose id is
 * kept and passed to updateBigFileSize, and the clean dialog is always dismissed.
 */
package com.billy.sdclean.activity;

import app.http.protocol.ProtocolManager;

import com.billy.sdclean.callback.ValueCallback;

class HomeSizeCallback extends ValueCallback {
	final HomeActivity activity;

	HomeSizeCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValue(Object obj, int status) {
		// obj must be a non-null Long, or the cast and unboxing throw.
		long size = (Long) obj;
		if (size > 0L) {
			int scoreId = ProtocolManager.getInstance().addScore(size,
					5, activity.getResponseCallback());
			activity.scoreIds.add(scoreId);
			activity.updateBigFileSize(size);
		}
		activity.dismissCleanDialog();
	}
}
