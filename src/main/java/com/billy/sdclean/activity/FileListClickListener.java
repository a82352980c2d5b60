/*
 * Handles taps on FileListActivity's file list. While FileScanAdapter is in select mode, the
 * one-argument onValue toggles the tapped item's isSelect and redraws the list. Otherwise it opens
 * the delete screen or the detail dialog, depending on the item's type. The two-argument onValue
 * handles the other event: a confirm dialog for types 4 and 9, and the header's right-button
 * action for every other type.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.adapter.FileScanAdapter;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

import app.util.LogUtil;

import java.io.File;

class FileListClickListener extends ValueCallback {
	final FileListActivity activity;

	FileListClickListener(FileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValue(Object v) {
		if (FileScanAdapter.selectMode) {
			// 选择模式
			if (activity.adapter != null) {
				// v must be an Integer list position. A position with no item is ignored.
				Integer pos = (Integer) v;
				FileScanItem item = (FileScanItem) activity.adapter.getItem(pos);

				if (item != null) {
					item.isSelect = !item.isSelect;
					activity.adapter.notifyDataSetChanged();
				}
			}
		} else {
			if (activity.adapter != null) {
				Integer pos = (Integer) v;
				FileScanItem item = (FileScanItem) activity.adapter.getItem(pos);
				if (item != null) {
					LogUtil.logDebug(activity.tag, "[onItemClick] filePath:" + item.filePath);
					// Types 4 and 9 open the delete screen for the path, only if the file still
					// exists. Other types show the detail dialog.
					if (item.fileType == 4 || item.fileType == 9) {
						String fPath = item.filePath;
						File f = new File(fPath);
						if (f.exists()) {
							IntentUtil.openFileScanDelRootForResult(activity, fPath, null, -1, false, activity.REQUEST_RELOAD);
						}
					} else {
						activity.showDetailDialog(item);
					}
				}
			}
		}
	}

	@Override
	public void onValue(Object value, int eventId) {
		// value must be a FileScanItem. eventId is not used.
		FileScanItem item = (FileScanItem) value;
		if (item.fileType == 4 || item.fileType == 9) {
			activity.showConfirmDialog(item);
		} else {
			activity.headerListener.onRightClick();
		}
	}

}
