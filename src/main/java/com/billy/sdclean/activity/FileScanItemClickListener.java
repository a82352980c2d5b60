/*
 * Opens the detail dialog for a tapped row of FileScanByTypeActivity's adapter.
 */
package com.billy.sdclean.activity;

import android.view.View;
import android.widget.AdapterView;

import com.billy.sdclean.entity.FileScanItem;

/**
 * 分类文件列表点击: 显示文件操作对话框
 */
class FileScanItemClickListener implements AdapterView.OnItemClickListener {

	final FileScanByTypeActivity activity;

	FileScanItemClickListener(FileScanByTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// Taps are ignored when the adapter is missing or the position is at or past getCount,
		// e.g. position 5 with 5 items; a null item is also ignored.
		if (activity.adapter == null || position >= activity.adapter.getCount()) {
			return;
		}
		FileScanItem item = (FileScanItem) activity.adapter.getItem(position);
		if (item != null) {
			activity.showDetailDialog(item);
		}
	}
}
