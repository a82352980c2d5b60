/*
 * Handles the clean-tip dialog choice for FileListActivity: only type 2 launches
 * IntentUtil.openMoreSetting, with the activity's REQUEST_MORE_SETTING as the request code.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * 一键清理提示框: 2 打开更多设置(请求码 REQUEST_MORE_SETTING), 任何选项都关闭对话框
 */
class FileListCleanTipListener extends ValueCallback {
	final FileListActivity activity;

	FileListCleanTipListener(FileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValue(Object obj, int type) {
		if (type == 2) {
			IntentUtil.openMoreSetting(activity, activity.REQUEST_MORE_SETTING);
		}
		// Dismissal comes after the optional launch and also runs for unknown types.
		activity.dismissCleanTipDialog();
	}
}
