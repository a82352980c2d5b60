/*
 * On click, sends a start-info request through ProtocolManager with the activity's response
 * callback, and stores the returned request id in the activity's pendingRequests.
 */
package com.billy.sdclean.activity;

import android.view.View;

import app.http.protocol.ProtocolManager;

class CountClickListener implements View.OnClickListener {
	final TestActivity activity;

	CountClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int reqId = ProtocolManager.getInstance().requestStartInfo("", this.activity.getResponseCallback());
		this.activity.pendingRequests.add(reqId);
	}
}
