package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestRecoveryClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestRecoveryClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the system message screen; -1 asks for no result.
		IntentUtil.openSysMsg(activity, -1);
	}
}
