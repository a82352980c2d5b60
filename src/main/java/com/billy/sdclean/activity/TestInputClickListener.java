/*
 * Test screen button handler; despite its name, it makes the same openContactWay call as
 * TestContactWayClickListener.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestInputClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestInputClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the contact address input screen.
		IntentUtil.openContactWay(activity);
	}
}
