package com.billy.sdclean.activity;

import android.view.View;

class TestButtonClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestButtonClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog();
	}

}
