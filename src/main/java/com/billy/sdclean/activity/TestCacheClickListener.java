package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestCacheClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestCacheClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the user guide screen from the test screen.
		IntentUtil.openNewGuide(activity);
	}
}
