package com.billy.sdclean.activity;

import android.os.Message;

import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.FileController;

import java.util.List;

/**
 * 查找文件
 * */
class SearchTask implements Runnable {
	final SearchActivity activity;
	final String keyword;

	SearchTask(SearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	/**
	 * Posts msgShowList with the list when findByPath returns at least one item. A null or empty
	 * result posts msgShowEmpty with no obj.
	 */
	@Override
	public void run() {
		FileController controller = FileController.getInstance();
		List<FileScanItem> itemList = controller.findByPath(keyword);
		if (itemList != null && itemList.size() > 0) {
			Message message = Message.obtain();
			message.what = activity.msgShowList;
			message.obj = itemList;
			activity.sendMessage(message);
		} else {
			Message message = Message.obtain();
			message.what = activity.msgShowEmpty;
			activity.sendMessage(message);
		}
	}
}
