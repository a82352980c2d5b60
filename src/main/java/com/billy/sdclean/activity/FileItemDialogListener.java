package com.billy.sdclean.activity;

import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

class FileItemDialogListener extends ValueCallback {
	final FileListActivity activity;
	final FileScanItem item;

	FileItemDialogListener(FileListActivity activity, FileScanItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onValue(Object v, int which) {
		// which 1 deletes the item, 2 web-searches item.name, and 3 protects its path. The dialog is
		// dismissed for every value, including unknown ones.
		switch (which) {
		case 1:
			activity.deleteItem(item);
			break;
		case 2:
			String fPath = item.name;
			IntentUtil.openHomeSearch(activity, fPath, -1);
			break;
		case 3:
			activity.protectPath(item.filePath);
			break;
		default:
			break;
		}

		activity.dismissConfirmDialog();
	}

}
