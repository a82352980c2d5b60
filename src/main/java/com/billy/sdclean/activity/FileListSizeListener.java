/*
 * Holds a size fixed at construction and passes it to showSizeDialog whenever onValue fires,
 * ignoring the value argument.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

/**
 * 清理完成提示框的按钮: 打开分享对话框, 分享清理的大小
 */
class FileListSizeListener extends ValueCallback {
	final FileListActivity activity;
	final long size;

	FileListSizeListener(FileListActivity activity, long size) {
		this.activity = activity;
		this.size = size;
	}

	@Override
	public void onValue(Object v) {
		activity.showSizeDialog(size);
	}
}
