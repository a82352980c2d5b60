/*
 * Deletes one search result file in the background and reports back to the activity through
 * messages. If the delete fails, only a failure tip is sent. If it succeeds, the file's length is
 * added to DurationCounter, then msgRemoveItem carrying the item and a tip with the formatted size
 * are sent. Finally a score request for the freed bytes is made, and its id joins the activity's
 * requestIds.
 */
package com.billy.sdclean.activity;

import android.os.Message;
import android.text.TextUtils;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.DurationCounter;
import com.billy.sdclean.filescan.FileUtil;

import app.http.protocol.ProtocolManager;

import java.io.File;

class SearchFileDeleteTask implements Runnable {

	final FileScanItem item;
	final SearchActivity activity;

	SearchFileDeleteTask(SearchActivity activity, FileScanItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		String filePath = item.filePath;
		// An empty or null path does nothing at all; no message is sent.
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			// A failed delete (e.g. the file is already gone) only shows a tip: the item stays, no
			// clean is counted and no score is requested.
			if (!file.delete()) {
				Message failMsg = Message.obtain();
				failMsg.what = activity.msgShowTip;
				failMsg.obj = activity.getResources().getString(R.string.common_delete_fail);
				activity.sendMessage(failMsg);
				return;
			}
			// The counter is updated and flushed with this path before the activity is told to
			// remove the item.
			DurationCounter.getInstance().addDuration(item.fileLen);
			DurationCounter.getInstance().flushDuration(filePath);
			Message msg = Message.obtain();
			msg.what = activity.msgRemoveItem;
			msg.obj = item;
			activity.sendMessage(msg);
			// The size text comes from the item's stored length, not from the file on disk, which
			// no longer exists.
			String value = FileUtil.formatSize(item.fileLen);
			String text = activity.getResources().getString(
					R.string.common_file_del_tips, value);
			Message msg2 = Message.obtain();
			msg2.what = activity.msgShowTip;
			msg2.obj = text;
			activity.sendMessage(msg2);
			ProtocolManager protocolMgr = ProtocolManager.getInstance();
			int requestId = protocolMgr.addScore(item.fileLen, 1, 
					activity.getResponseCallback());
			// Recording the id lets the activity's response callback recognise the score reply.
			activity.requestIds.add(requestId);
		}
	}
}
