package com.billy.sdclean.activity;

import android.os.Message;
import android.text.TextUtils;

import app.http.protocol.ProtocolManager;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.DurationCounter;
import com.billy.sdclean.filescan.FileUtil;

import java.io.File;

class DeleteFileTask implements Runnable {

    final FileScanByTypeActivity activity;
    final FileScanItem item;

    DeleteFileTask(FileScanByTypeActivity activity, FileScanItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        String path = item.filePath;
        // An empty path does nothing at all.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // A failed delete (e.g. the file is already gone) only shows a tip: the item stays, no
            // clean is counted and no score is requested.
            if (!file.delete()) {
                Message failMsg = Message.obtain();
                failMsg.what = activity.MSG_TIP;
                failMsg.obj = activity.getResources().getString(R.string.common_delete_fail);
                activity.sendMessage(failMsg);
                return;
            }
            DurationCounter.getInstance().addDuration(item.fileLen);
            DurationCounter.getInstance().flushDuration(path);
            Message removeMsg = Message.obtain();
            removeMsg.what = activity.MSG_REMOVE_ITEM;
            removeMsg.obj = item;
            activity.sendMessage(removeMsg);
            String sizeStr = FileUtil.formatSize(item.fileLen);
            String tip = activity.getResources().getString(
                    R.string.common_file_del_tips, sizeStr);
            Message tipMsg = Message.obtain();
            tipMsg.what = activity.MSG_TIP;
            tipMsg.obj = tip;
            activity.sendMessage(tipMsg);
            // Score is requested with the file length. The id is kept in scoreRequestIds so the reply
            // can be matched.
            int id = ProtocolManager.getInstance().addScore(item.fileLen,
                    1, activity.getResponseCallback());
            activity.scoreRequestIds.add(id);
        }
    }
}
