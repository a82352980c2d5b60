/*
 * Test screen button handler; the privacy dialog is built by TestActivity's own method, and this
 * listener only triggers it.
 */
package com.billy.sdclean.activity;

import android.view.View;

class TestPrivacyClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestPrivacyClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only shows the privacy dialog; nothing else starts here.
		activity.showPrivacyDialog();

	}
}
