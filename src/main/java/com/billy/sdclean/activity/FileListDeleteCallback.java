/*
 * Receives per-file and end-of-batch callbacks as a FileScanSink and turns them into handler
 * messages for FileListActivity. addItem runs for each deleted file and adds its length to the
 * DurationCounter singleton. addItems runs once with the deleted list and reads that running total
 * to drive the list update, the size toast, the score request, the saved record and the optional
 * share prompt. All screen work goes through activity.sendMessage, so these methods only build
 * Message objects.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import app.core.AppGlobals;
import app.http.protocol.ProtocolManager;
import app.message.ShareManager;

import com.billy.sdclean.R;
import com.billy.sdclean.cache.SdCache;
import com.billy.sdclean.callback.FileScanSink;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.DurationCounter;
import com.billy.sdclean.filescan.FileUtil;

import java.util.List;

/**
 * 批量删除的进度与结果: 逐个显示删除的文件, 结束后移出列表、提示清理大小、加积分、可分享时显示分享框
 */
class FileListDeleteCallback extends FileScanSink {
	final FileListActivity activity;

	FileListDeleteCallback(FileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void addItem(FileScanItem item) {
		// A null item is skipped entirely, so it neither shows a tip nor adds to the counted size.
		if (item == null) {
			return;
		}
		if (AppGlobals.foreground) {
			Message msg = Message.obtain();
			msg.what = activity.MSG_TIP;
			msg.obj = "删除文件" + item.filePath;
			activity.sendMessage(msg);
		}
		// Counted whether or not the tip was shown; e.g. files of 1024 and 3072 bytes leave 4096
		// in the counter for addItems.
		DurationCounter.getInstance().addDuration(item.fileLen);
	}

	@Override
	public void addItems(List<FileScanItem> items) {
		Message msg = Message.obtain();
		msg.what = activity.MSG_ITEMS_DELETED;
		msg.obj = items;
		activity.sendMessage(msg);

		// This single total feeds the toast, the score request and the share size below.
		long duration = DurationCounter.getInstance().getDuration();
		String tips = activity.getResources().getString(R.string.common_file_del_tips, FileUtil.formatSize(duration));
		Message tipMsg = Message.obtain();
		tipMsg.what = activity.MSG_TOAST;
		tipMsg.obj = tips;
		activity.sendMessage(tipMsg);

		int reqId = ProtocolManager.getInstance().addScore(duration, 1, activity.getResponseCallback());
		activity.scoreRequestIds.add(reqId);

		// 清理记录以分类名保存
		DurationCounter.getInstance().flushDuration(activity.getTypeTitle());

		Message cntMsg = Message.obtain();
		cntMsg.what = activity.MSG_COUNT_REFRESH;
		activity.sendMessage(cntMsg);

		// The share prompt is sent only when checkDailyLimit returns true; otherwise the batch
		// ends after the count refresh.
		if (ShareManager.getInstance().checkDailyLimit()) {
			Message sizeMsg = Message.obtain();
			sizeMsg.what = activity.MSG_SIZE_DIALOG;
			// 本次的记录由上面投递的 flushDuration 稍后写入，这里先加上
			sizeMsg.obj = new SdCache().totalSize() + duration;
			activity.sendMessage(sizeMsg);
		}
	}
}
