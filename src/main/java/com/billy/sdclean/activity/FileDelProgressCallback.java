package com.billy.sdclean.activity;

import android.os.Message;

import com.billy.sdclean.R;
import com.billy.sdclean.cache.SdCache;
import com.billy.sdclean.callback.FileScanSink;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.DurationCounter;
import com.billy.sdclean.filescan.FileUtil;

import java.util.List;

import app.core.AppGlobals;
import app.message.ShareManager;
import app.http.protocol.ProtocolManager;

/**
 * Turns progress from a delete run into messages for the activity of the owning FileDelTask.
 */
class FileDelProgressCallback extends FileScanSink {

    final FileDelTask owner;

    FileDelProgressCallback(FileDelTask owner) {
        this.owner = owner;
    }

    @Override
    public void addItem(FileScanItem item) {
        // While the foreground flag is set, MSG_SHOW_DELETING carries the item's path. Otherwise
        // MSG_DISMISS is sent with no payload.
        Message msg = Message.obtain();
        if (AppGlobals.foreground) {
            msg.what = owner.activity.MSG_SHOW_DELETING;
            msg.obj = item.filePath;
            owner.activity.sendMessage(msg);
        } else {
            msg.what = owner.activity.MSG_DISMISS;
            owner.activity.sendMessage(msg);
        }
        // Each item's length is added to the shared counter, which addItems later reads as the
        // total.
        if (item != null) {
            DurationCounter.getInstance().addDuration(item.fileLen);
        }
    }

    @Override
    public void addItems(List<FileScanItem> list) {
        Message msg = Message.obtain();
        msg.what = owner.activity.MSG_ITEMS_DELETED;
        msg.obj = list;
        owner.activity.sendMessage(msg);
        // The total is read before flushDuration, so the tip and the score both use it.
        long duration = DurationCounter.getInstance().getDuration();
        String str = FileUtil.formatSize(duration);
        String tips = owner.activity.getResources().getString(R.string.common_file_del_tips, str);
        Message msg2 = Message.obtain();
        msg2.what = owner.activity.MSG_TIP;
        msg2.obj = tips;
        owner.activity.sendMessage(msg2);

        int requestId = ProtocolManager.getInstance().addScore(duration, 1, owner.activity.getResponseCallback());
        // The request id of this run's score is kept on the activity.
        owner.activity.scoreRequestIds.add(requestId);

        String name = owner.activity.getFileName(owner.activity.filePath);
        DurationCounter.getInstance().flushDuration(name);
        // MSG_SHOW_SHARE with the cache total goes out only when checkDailyLimit returns true.
        if (ShareManager.getInstance().checkDailyLimit()) {
            // flushDuration posts this run's record, so it is not in the cache yet
            long size = new SdCache().totalSize() + duration;
            Message msg3 = Message.obtain();
            msg3.what = owner.activity.MSG_SHOW_SHARE;
            msg3.obj = size;
            owner.activity.sendMessage(msg3);
        }
    }
}
