/*
 * Test screen button handler that makes the same IntentUtil.openNewGuide call as
 * SettingGuideListener, so both entries open the same screen.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestGuideClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestGuideClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the user guide screen from the test screen.
		IntentUtil.openNewGuide(activity);
	}
}
