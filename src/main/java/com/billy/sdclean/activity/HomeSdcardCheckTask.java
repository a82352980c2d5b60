package com.billy.sdclean.activity;

import android.os.Message;
import android.text.TextUtils;

import app.util.SdCardUtil;
import com.billy.sdclean.R;
import com.billy.sdclean.filescan.IntentUtil;

class HomeSdcardCheckTask implements Runnable {
	final HomeActivity activity;

	HomeSdcardCheckTask(HomeActivity activity_) {
		this.activity = activity_;
	}

	@Override
	public void run() {
		String sdcardPath = SdCardUtil.getExternalSdPath();
		// A null or empty path means no external card. msgDelayToast then carries the not-found text,
		// and the scan with mode 8 is not opened.
		if (TextUtils.isEmpty(sdcardPath)) {
			String content = this.activity.getResources().getString(R.string.home_item_unsdcard_external);
			Message msg = Message.obtain();
			msg.what = this.activity.msgDelayToast;
			msg.obj = content;
			this.activity.sendMessage(msg);
		} else {
			IntentUtil.openFileScanDelete(this.activity, sdcardPath, 8);
		}
	}//end run()
}
