/*
 * Sorts the given list in place on whatever thread runs it, then sends that same list object to
 * FileListActivity as MSG_ADAPTER_READY.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import com.billy.sdclean.comparators.FileLenDescComparator;
import com.billy.sdclean.comparators.FileTimeAscComparator;
import com.billy.sdclean.comparators.FileTimeDescComparator;
import com.billy.sdclean.entity.FileScanItem;

import java.util.Collections;
import java.util.List;

/**
 * 按分类排序文件列表, 再以消息 MSG_ADAPTER_READY 交给页面建列表: 近期文件从新到旧, 最久文件从旧到新, 其余从大到小
 */
class FileSortRunnable implements Runnable {
	final FileListActivity activity;
	final List<FileScanItem> list;
	final int sortType;

	FileSortRunnable(FileListActivity activity, List<FileScanItem> list, int sortType) {
		this.activity = activity;
		this.list = list;
		this.sortType = sortType;
	}

	@Override
	public void run() {
		// Only 9 and 17 get a time order; every other value, including unknown ones, falls back to
		// size descending.
		if (sortType == 9) {
			Collections.sort(list, new FileTimeDescComparator());
		} else if (sortType == 17) {
			Collections.sort(list, new FileTimeAscComparator());
		} else {
			Collections.sort(list, new FileLenDescComparator());
		}
		Message msg = Message.obtain();
		msg.what = activity.MSG_ADAPTER_READY;
		msg.obj = list;
		activity.sendMessage(msg);
	}
}
