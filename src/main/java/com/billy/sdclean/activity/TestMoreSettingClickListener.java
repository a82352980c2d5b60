/*
 * Test screen button handler that makes the same openMoreSetting call with -1 as
 * SettingMoreListener does from the settings screen.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestMoreSettingClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestMoreSettingClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens more settings; -1 asks for no result.
		IntentUtil.openMoreSetting(activity, -1);
	}
}
