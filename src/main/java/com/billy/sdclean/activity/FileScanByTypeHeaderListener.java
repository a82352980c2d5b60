/*
 * Header listener for FileScanByTypeActivity that finishes the activity when the header's back
 * button is tapped.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;

class FileScanByTypeHeaderListener extends MyHeader.HeaderListener {
	final FileScanByTypeActivity activity;

	FileScanByTypeHeaderListener(FileScanByTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick() {
		activity.finish();
	}

}
