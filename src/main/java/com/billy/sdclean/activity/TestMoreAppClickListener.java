/*
 * Test screen button handler for the more apps entry; the listener holds only its TestActivity,
 * which serves as the context for IntentUtil.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestMoreAppClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestMoreAppClickListener(TestActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any click, whatever the view, calls IntentUtil.openMoreApp with the activity.
	 */
	@Override
	public void onClick(View v) {
		IntentUtil.openMoreApp(this.activity);
	}
}
