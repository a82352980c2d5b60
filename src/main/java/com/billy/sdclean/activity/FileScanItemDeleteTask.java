/*
 * Deletes one FileScanItem for FileScanDelActivity and reports results only through
 * activity.sendMessage. A directory is wrapped in a one-element list and handed to FileDeleter,
 * whose progress goes to a FileScanCallback built around this task. A plain file is deleted
 * directly, and then its size is recorded in the DurationCounter, a score is requested and, within
 * the daily share limit, a share prompt is sent. A final MSG_REFRESH tells the activity to redraw.
 */
package com.billy.sdclean.activity;

import android.os.Message;
import android.text.TextUtils;

import com.billy.sdclean.R;
import com.billy.sdclean.cache.SdCache;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.DurationCounter;
import com.billy.sdclean.filescan.FileDeleter;

import app.core.AppGlobals;
import app.http.protocol.ProtocolManager;
import app.message.ShareManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes one scanned item on a worker thread. Directories go through FileDeleter with a callback;
 * single files are removed here, counted as a clean and reported to the activity.
 */
class FileScanItemDeleteTask implements Runnable {
	final FileScanItem item;
	final FileScanDelActivity activity;
	FileScanItemDeleteTask(FileScanDelActivity outer, FileScanItem item) {
		activity = outer;
		this.item = item;
	}
	
	@Override
	public void run() {
		// Set before any deletion work begins.
		activity.pending = true;
		String filePath = item.filePath;
		if(!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.isDirectory()) {
				List<FileScanItem> items = new ArrayList<FileScanItem>();
				items.add(item);
				FileDeleter fileUtil = new FileDeleter();
				// FileScanCallback receives this task, giving it access to both the item and the
				// activity.
				fileUtil.setListener(new FileScanCallback(this));
				AppGlobals.foreground = true;
				fileUtil.deleteItems(items);
			} else {
				// The length is read before the delete, because a deleted file reports a length of
				// 0.
				long size = file.length();
				// A failed delete (e.g. the file is already gone) only shows a tip: the item
				// stays, no clean is counted and no score is requested.
				if (!file.delete()) {
					Message failMsg = Message.obtain();
					failMsg.what = activity.MSG_TIP;
					failMsg.obj = activity.getResources().getString(R.string.common_delete_fail);
					activity.sendMessage(failMsg);
					return;
				}
				// Worked example: a 2048-byte file adds 2048 to the counter, flushes a record
				// keyed by its path, scores 2048 and, if sharing is allowed, offers the cached
				// total plus 2048.
				DurationCounter.getInstance().addDuration(size);
				DurationCounter.getInstance().flushDuration(filePath);
				Message msg = Message.obtain();
				msg.what = activity.MSG_DELETE_ITEM;
				// The message carries the deleted item object itself, not its path.
				msg.obj = item;
				activity.sendMessage(msg);
				int requestId = ProtocolManager.getInstance().addScore(size, 1,
						activity.getResponseCallback());
				activity.scoreRequestIds.add(requestId);
				// flushDuration posts this clean's record, so it is not in the cache yet
				if (ShareManager.getInstance().checkDailyLimit()) {
					Message shareMsg = Message.obtain();
					shareMsg.what = activity.MSG_SHOW_SHARE;
					shareMsg.obj = new SdCache().totalSize() + size;
					activity.sendMessage(shareMsg);
				}
			}
		}
		// MSG_REFRESH is sent on every path but a failed file delete, including an empty file
		// path and the directory branch.
		Message msg = Message.obtain();
		msg.what = activity.MSG_REFRESH;
		activity.sendMessage(msg);
	}
	
}
