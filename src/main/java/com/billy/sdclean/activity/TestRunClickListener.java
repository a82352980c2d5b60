package com.billy.sdclean.activity;

import android.view.View;

class TestRunClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestRunClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only shows the loading indicator; nothing else starts here.
		activity.showLoading();

	}
}
