/*
 * Test screen button handler; a click passes the test activity to IntentUtil.openLottery, and the
 * listener keeps no state of its own.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestLotteryClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestLotteryClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the lottery screen from the test screen.
		IntentUtil.openLottery(activity);
	}
}
