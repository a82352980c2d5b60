/*
 * Runs the batch delete for FileListActivity: it reads the adapter's selected items, posts a
 * progress tip, then deletes them synchronously with FileDeleter reporting to
 * activity.scanListener. AppGlobals.foreground is raised only for the duration of deleteItems.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import app.core.AppGlobals;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.FileDeleter;

import java.util.List;

/**
 * 删除选中的文件, 进度与结果交给页面的 scanListener
 */
class FileListDeleteTask implements Runnable {
	final FileListActivity activity;

	FileListDeleteTask(FileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A missing adapter leaves list null, which the check below treats like an empty
		// selection.
		List<FileScanItem> list = null;
		if (activity.adapter != null) {
			list = activity.adapter.getSelectedItems();
		}
		// 没有选中的文件: 提示并关闭加载框
		if (list == null || list.size() <= 0) {
			Message tipMsg = Message.obtain();
			tipMsg.what = activity.MSG_TOAST;
			tipMsg.obj = activity.getResources().getString(R.string.file_scane_empty_tips);
			activity.sendMessage(tipMsg);
			Message msg = Message.obtain();
			msg.what = activity.MSG_ITEMS_DELETED;
			// Sent with a null obj, so this message carries no deleted items.
			activity.sendMessage(msg);
			return;
		}
		Message msg = Message.obtain();
		msg.what = activity.MSG_TIP;
		msg.obj = activity.getResources().getString(R.string.filescane_str_filedeling);
		activity.sendMessage(msg);

		FileDeleter fileUtil = new FileDeleter();
		fileUtil.setListener(activity.scanListener);
		// FileDeleter 只在此标志为true时删除
		AppGlobals.foreground = true;
		fileUtil.deleteItems(list);
		AppGlobals.foreground = false;
	}
}
