/*
 * Deletes one scanned file and reports the outcome to a FileListActivity through messages. A
 * failed delete only sends a failure toast. A successful one records the freed length, sends the
 * item-deleted, size toast and count messages, asks the server to add score, and may send the
 * total cleaned size. An empty path does nothing.
 */
package com.billy.sdclean.activity;

import android.os.Message;
import android.text.TextUtils;

import app.http.protocol.ProtocolManager;
import app.message.ShareManager;

import com.billy.sdclean.R;
import com.billy.sdclean.cache.SdCache;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.DurationCounter;
import com.billy.sdclean.filescan.FileUtil;

import java.io.File;

class FileDeleteTask implements Runnable {
    final FileScanItem item;
    final FileListActivity activity;

    FileDeleteTask(FileListActivity activity, FileScanItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        String path = item.filePath;
        if (!TextUtils.isEmpty(path)) {
            // 删除文件，删除失败时只提示：不移除、不计清理、不加积分
            if (!new File(path).delete()) {
                Message failMsg = Message.obtain();
                failMsg.what = activity.MSG_TOAST;
                failMsg.obj = activity.getResources().getString(R.string.common_delete_fail);
                activity.sendMessage(failMsg);
                return;
            }
            // The freed length is added and flushed under this path before the activity hears of
            // the deletion.
            DurationCounter.getInstance().addDuration(item.fileLen);
            DurationCounter.getInstance().flushDuration(path);

            // 重新显示页面
            Message message = Message.obtain();
            // Carries the item itself, so the activity receives the exact entry that was removed.
            message.what = activity.MSG_ITEM_DELETED;
            message.obj = item;
            activity.sendMessage(message);

            // 提示用户删除成功
            String size = FileUtil.formatSize(item.fileLen);
            String tips = activity.getResources().getString(R.string.common_file_del_tips, size);
            Message tipMsg = Message.obtain();
            tipMsg.what = activity.MSG_TOAST;
            tipMsg.obj = tips;
            activity.sendMessage(tipMsg);

            // 清除文件增加积分
            int requestId = ProtocolManager.getInstance().addScore(item.fileLen,
                    1, activity.getResponseCallback());
            // Stored in scoreRequestIds so the activity can recognise the score reply.
            activity.scoreRequestIds.add(requestId);

            // 显示用户积分
            Message scoreMsg = Message.obtain();
            // MSG_COUNT_REFRESH has no payload; it only asks the activity to show the file count.
            scoreMsg.what = activity.MSG_COUNT_REFRESH;
            activity.sendMessage(scoreMsg);

            // The total cached size (MSG_SIZE_DIALOG) is sent only when sharing is allowed.
            // flushDuration posts this clean's record, so it is not in the cache yet.
            if (ShareManager.getInstance().checkDailyLimit()) {
                SdCache sdCache = new SdCache();
                // For example, 300 bytes already in the cache plus a 200-byte file gives 500.
                long curSize = sdCache.totalSize() + item.fileLen;
                Message maxMsg = Message.obtain();
                maxMsg.what = activity.MSG_SIZE_DIALOG;
                maxMsg.obj = curSize;
                activity.sendMessage(maxMsg);
            }
        }
    }
}
