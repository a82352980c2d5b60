package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestScoreHisClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestScoreHisClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the score history screen from the test screen.
		IntentUtil.openScoreHistory(activity);
	}
}
