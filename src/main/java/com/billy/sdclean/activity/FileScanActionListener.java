/*
 * Turns a choice made in a file's action dialog into work on one FileScanItem. Each branch calls
 * back into the owning FileScanDelActivity to open, delete, share, rename or protect the file, or
 * to show a toast.
 */
package com.billy.sdclean.activity;

import android.content.res.Resources;
import android.text.TextUtils;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.IntentUtil;

import java.io.File;

/**
 * 文件处理监听
 */
class FileScanActionListener extends ValueCallback {
	final FileScanItem item;
	final FileScanDelActivity activity;

	FileScanActionListener(FileScanDelActivity activity, FileScanItem item) {
		this.activity = activity;
		this.item = item;
	}

	/**
	 * position is an action code, not a list index: 1 open, 2 delete, 5 share, 6 rename, 7 web-search
	 * the item name, 8 protect the path. Other codes only close the dialog.
	 */
	@Override
	public void onValue(Object obj, int position) {
		if (1 == position) {
			// When no viewer can open the item, the user gets a toast taken from resources
			// instead.
			boolean opened = IntentUtil.openFileWithViewer(activity, item);
			if (!opened) {
				Resources resource = activity.getResources();
				String hint = resource
						.getString(R.string.file_scane_bytype_open_error);
				activity.showToast(hint);
			}
		} else if (2 == position) {
			activity.deleteItemAsync(item);
		} else if (5 == position) {
			String filePath = item.filePath;
			// Sharing needs a non-empty path to a file that still exists. Otherwise nothing
			// happens, though the dialog still closes.
			if (!TextUtils.isEmpty(filePath)) {
				File file = new File(filePath);
				if (file.exists()) {
					IntentUtil.shareFile(activity, file);
				}
			}
		} else if (6 == position) {
			// Rename opens the more dialog with code 17. The refresh listener there wraps this
			// listener.
			activity.showFileMoreDialog(item, 17,
					new AdapterRefreshListener(this));
		} else if (7 == position) {
			String pkgName = item.name;
			IntentUtil.openHomeSearch(activity, pkgName, -1);
		} else if (8 == position) {
			activity.protectPath(item.filePath);
		}
		// Runs after every branch, including rename, which has already opened its next dialog.
		activity.dismissActionDialog();
	}
}
