/*
 * Forwards FileUtil scan events to FileScanDelActivity as messages. An empty scan, each scanned
 * item and the end of the scan each map to one of the activity's message codes, leaving all
 * handling to the activity's own message processing.
 */
package com.billy.sdclean.activity;

import android.os.Message;
import android.text.TextUtils;

import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.FileUtil;

/**
 * 扫描回调处理
 */
class FileScanListener extends FileUtil.ScanCallback {
    final FileScanDelActivity activity;

    FileScanListener(FileScanDelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanEmpty() {
        Message msg = Message.obtain();
        msg.what = activity.MSG_SHOW_EMPTY;
        activity.sendMessage(msg);
    }

    @Override
    public void onItemScanned(FileScanItem item, boolean isCache) {
        // Null items and items with no file path are dropped without a message; the isCache flag
        // is not used.
        if (item != null && !TextUtils.isEmpty(item.filePath)) {
            Message noticeMsg = Message.obtain();
            noticeMsg.what = activity.MSG_ADD_ITEM;
            noticeMsg.obj = item;
            activity.sendMessage(noticeMsg);
        }
    }

    @Override
    public void onScanFinished() {
        // MSG_UPDATE_COUNT is always sent before MSG_CLEAN_ALL_VISIBLE.
        Message finishMsg = Message.obtain();
        finishMsg.what = activity.MSG_UPDATE_COUNT;
        activity.sendMessage(finishMsg);

        Message msg = Message.obtain();
        msg.what = activity.MSG_CLEAN_ALL_VISIBLE;
        activity.sendMessage(msg);
    }
}
