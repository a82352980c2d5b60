/*
 * Relays file-scan events to a HomeActivity. An empty scan and each progress report both go
 * through handleParseResult, followed by a message for the error toast or for hiding the progress.
 * Single items and the finish event only log or do nothing.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import app.core.AppGlobals;
import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.FileUtil;

/**
 * 检索文件
 */
class HomeParseCallback extends FileUtil.ScanCallback {
	final HomeActivity activity;
	
	HomeParseCallback(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScanEmpty() {
		// An empty scan is reported as unfinished, then the error text is sent as msgDelayToast.
		activity.handleParseResult(false);

		final String failMsg = activity.getResources().getString(
				R.string.home_parse_path_error);
		Message msg = Message.obtain();
		msg.what = activity.msgDelayToast;
		msg.obj = failMsg;
		activity.sendMessage(msg);
	}

	/**
	 * Per-item results are ignored, so only empty and progress events reach the activity.
	 */
	@Override
	public void onItemScanned(FileScanItem item, boolean hasSubItems) {
	}
	
	@Override
	public void onProgress(boolean isFinish) {
		if (LogUtil.isDebugEnabled()) {
			LogUtil.logDebug(activity.tag, "[onParseAllSucc] isFake -> " + isFinish + " cnt:" + AppGlobals.mode);
		}
		
		// handleParseResult always runs before the hide-progress message is sent.
		activity.handleParseResult(isFinish);
		
		// msgHideProgress is sent only while the scan is not finished.
		if (!isFinish) {
			Message msg = Message.obtain();
			msg.what = activity.msgHideProgress;
			activity.sendMessage(msg);
		}
	}
	
	@Override
	public void onScanFinished() {
		LogUtil.logDebug(activity.tag, "[startScaneFile] parse succ..");
	}
}
