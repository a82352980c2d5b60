package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestCleanClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestCleanClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the get-score screen; -1 asks for no result.
		IntentUtil.openGetScore(activity, -1);
	}
}
