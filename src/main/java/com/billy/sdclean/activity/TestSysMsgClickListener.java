/*
 * Test screen button handler; a click passes the test activity to IntentUtil.openSysMsg, and no
 * state is kept between clicks.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestSysMsgClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestSysMsgClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the system message screen; -1 asks for no result.
		IntentUtil.openSysMsg(activity, -1);
	}
}
