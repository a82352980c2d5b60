/*
 * Test screen button for the contact screen; it makes the same IntentUtil call as
 * SettingContactWayListener and TestInputClickListener.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestContactWayClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestContactWayClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the contact address screen from the test screen.
		IntentUtil.openContactWay(activity);
	}
}
