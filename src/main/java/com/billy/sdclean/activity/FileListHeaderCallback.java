/*
 * Maps header buttons for FileListActivity: back finishes the activity, and the right button flips
 * the adapter's select mode.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;

/**
 * 头部事件: 返回关闭页面, 右键切换选择模式
 */
class FileListHeaderCallback extends MyHeader.HeaderListener {
	final FileListActivity activity;

	FileListHeaderCallback(FileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		if (activity.adapter != null) {
			boolean mode = !activity.adapter.isSelectMode();
			activity.adapter.setSelectMode(mode);
			// Rows are redrawn before updateSelectMode lets the activity refresh the rest of the
			// screen; with no adapter nothing changes.
			activity.adapter.notifyDataSetChanged();
			activity.updateSelectMode();
		}
	}
}
