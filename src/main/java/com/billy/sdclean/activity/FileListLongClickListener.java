/*
 * Opens the clean-tip dialog on a long press and returns true, which tells Android the long click
 * was consumed so no normal click follows.
 */
package com.billy.sdclean.activity;

import android.view.View;

/**
 * 长按一键清理: 显示一键清理设置提示框
 */
class FileListLongClickListener implements View.OnLongClickListener {
	final FileListActivity activity;

	FileListLongClickListener(FileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.showCleanTipDialog();
		return true;
	}
}
