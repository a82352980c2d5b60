/*
 * Test screen button handler; each click passes the test activity to IntentUtil.openGetScore, and
 * no state is kept between clicks.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestGetScoreClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestGetScoreClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the get-score screen; -1 asks for no result.
		IntentUtil.openGetScore(activity, -1);
	}
}
