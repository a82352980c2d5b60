/*
 * Opens the file scan and delete screen at the SD card root on each click, passing -1 as its last
 * argument.
 */
package com.billy.sdclean.activity;

import android.view.View;

import app.util.SdCardUtil;

import com.billy.sdclean.filescan.IntentUtil;

class TestPathClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestPathClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String requestPath = SdCardUtil.getSdRoot();
		IntentUtil.openFileScanDelete(activity, requestPath, -1);
	}
}
