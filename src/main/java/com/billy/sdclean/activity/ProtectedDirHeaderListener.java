/*
 * Header actions for ProtectedDirActivity. Back finishes the activity. The right button opens the
 * delete-root screen at the SD card root for a result, with request code REQ_PICK_DIR.
 */
package com.billy.sdclean.activity;

import app.util.SdCardUtil;

import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.filescan.IntentUtil;

class ProtectedDirHeaderListener extends MyHeader.HeaderListener {
	final ProtectedDirActivity activity;

	ProtectedDirHeaderListener(ProtectedDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		String mRoot = SdCardUtil.getSdRoot();
		IntentUtil.openFileScanDelRootForResult(activity, mRoot, null, 101, true, activity.REQ_PICK_DIR);
	}
}
