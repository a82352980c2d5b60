/*
 * Test screen button handler; each click goes straight to IntentUtil.openDogPet with the test
 * activity as the starting context.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestDogClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestDogClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the pet dog screen; -1 asks for no result.
		IntentUtil.openDogPet(activity, -1);
	}
}
