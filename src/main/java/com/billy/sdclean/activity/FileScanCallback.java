package com.billy.sdclean.activity;

import android.os.Message;

import app.message.ShareManager;
import app.http.protocol.ProtocolManager;

import com.billy.sdclean.cache.SdCache;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.DurationCounter;
import com.billy.sdclean.callback.FileScanSink;

import java.util.List;

/** 文件扫描结果回调*/
class FileScanCallback extends FileScanSink{
    final FileScanItemDeleteTask task;

    FileScanCallback(FileScanItemDeleteTask task) {
        this.task = task;
    }

    /**
     * Single items are ignored, and only batches are handled.
     */
    @Override
    public void addItem(FileScanItem item) {

    }

    @Override
    public void addItems(List<FileScanItem> items) {
        // MSG_DELETE_ITEM with task.item is sent before summing, so it goes out even for a null list.
        Message msg2 = Message.obtain();
        msg2.what = task.activity.MSG_DELETE_ITEM;
        msg2.obj = task.item;
        task.activity.sendMessage(msg2);

        // Sum of fileLen over the batch; for example, 1000 and 2500 give 3500. A null list gives
        // 0, and addScore is still requested.
        long len = 0;

        if (items != null) {
            for (int i=0; i<items.size(); i++) {
                FileScanItem item = items.get(i);
                len += item.fileLen;
            }
        }

        DurationCounter.getInstance().addDuration(len);
        DurationCounter.getInstance().flushDuration(task.item.filePath);

        int reqId = ProtocolManager.getInstance().addScore(len, 1, task.activity.getResponseCallback());
        task.activity.scoreRequestIds.add(reqId);

        // The cache size plus this clean is sent as MSG_SHOW_SHARE only when checkDailyLimit returns
        // true; flushDuration posts this clean's record, so it is not in the cache yet.
        if (!ShareManager.getInstance().checkDailyLimit()) {
            return;
        }

        SdCache cache = new SdCache();
        long size = cache.totalSize() + len;

        Message msg = Message.obtain();
        msg.what = task.activity.MSG_SHOW_SHARE;
        msg.obj = size;
        task.activity.sendMessage(msg);
    }
}
