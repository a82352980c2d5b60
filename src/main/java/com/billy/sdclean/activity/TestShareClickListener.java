/*
 * Test screen button handler that delegates to TestActivity.showDialog; the dialog's content is
 * defined in the activity.
 */
package com.billy.sdclean.activity;

import android.view.View;

class TestShareClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestShareClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog();
	}

}
