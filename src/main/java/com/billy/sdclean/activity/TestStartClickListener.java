/*
 * Opens the plain main-tab screen from TestActivity on any click. The clicked view is ignored.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestStartClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestStartClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IntentUtil.openMainTabPlain(activity);
	}
}
