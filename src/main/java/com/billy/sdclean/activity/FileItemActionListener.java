/*
 * Carries out the action chosen in a file's detail dialog for one item, picked by mode: open,
 * delete, open its folder, share, show more options, search by name or protect the path. Every
 * mode, including ones not listed, ends by closing the detail dialog.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;

import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

import java.io.File;

class FileItemActionListener extends ValueCallback {
	final FileScanItem item;
	final FileListActivity activity;

	FileItemActionListener(FileListActivity activity, FileScanItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onValue(Object data, int mode) {
		// Mode 1 opens the file in a viewer and toasts an error when openFileWithViewer returns
		// false.
		if (mode == 1) {
			boolean result = IntentUtil.openFileWithViewer(activity, item);
			if (!result) {
				final String txt = activity.getResources().getString(R.string.file_scane_bytype_open_error);
				activity.showToast(txt);
			}
		} else if (mode == 2) {
			activity.deleteItem(item);
		} else if (mode == 4) {
			// The item is stored before the folder screen opens for result with REQUEST_RELOAD.
			FileListActivity.pendingItem = item;
			// 查看目标文件夹文件
			String dirPath = item.getDirPath();
			if (!TextUtils.isEmpty(dirPath)) {
				File dir = new File(dirPath);
				// 查看
				IntentUtil.openFileScanDelRootForResult(activity, dirPath, null, -1, false, activity.REQUEST_RELOAD);
			}
		} else if (mode == 5) {
			String path = item.filePath;
			if (!TextUtils.isEmpty(path)) {
				File file = new File(path);
				if (file.exists()) {
					// 分享文件
					IntentUtil.shareFile(activity, file);
				}
			}
		}else if (mode == 6) {
		    // Mode 6 passes REQUEST_COPY and a ListRefreshListener that wraps this listener.
		    activity.showFileMoreDialog(item, activity.REQUEST_COPY, new ListRefreshListener(this));
		} else if (mode == 7) {
		    // Mode 7 searches by the file's name, not by its path.
		    String path = item.name;
            IntentUtil.openHomeSearch(activity, path, -1);
		} else if (mode == 8) {
            String path = item.filePath;
            String name = item.name;
            // Mode 8 hands the path to protectPath; the name is used only in the log line.
            activity.protectPath(path);
            
            LogUtil.logDebug(activity.tag, "[onItemClick] path:" + path + " name:" + name);
		}
		
		activity.dismissDetailDialog();
	}
}
