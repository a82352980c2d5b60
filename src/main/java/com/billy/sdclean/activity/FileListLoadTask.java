package com.billy.sdclean.activity;

import android.os.Message;

import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.FileController;

import java.util.List;

class FileListLoadTask implements Runnable {
	final FileListActivity activity;
	
	FileListLoadTask(FileListActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		List<FileScanItem> items = FileController.getInstance().getFiles(activity.fileType);

		// sortItems runs only for a non-empty list, but MSG_LOAD_RESULT is sent even when the result
		// is null or empty.
		if (items != null && items.size() > 0) {
			this.activity.sortItems(items, this.activity.fileType);
		}

		Message msg = Message.obtain();
		msg.what = activity.MSG_LOAD_RESULT;
		msg.obj = items;
		activity.sendMessage(msg);
	}
}
