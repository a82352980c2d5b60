/*
 * Deletes the files selected in FileScanDelActivity's adapter, or every file when reload is set. A
 * missing or empty adapter only produces the empty tip. Otherwise the activity is marked pending
 * and shown a deleting message, and a FileDeleter reports its progress back through a
 * FileDelProgressCallback bound to this task.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import app.core.AppGlobals;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.FileDeleter;

import java.util.List;

class FileDelTask implements Runnable {

    final FileScanDelActivity activity;
    final boolean reload;

    FileDelTask(FileScanDelActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void run() {
        if (activity.adapter == null || activity.adapter.getCount() <= 0) {
            Message msg = Message.obtain();
            msg.what = activity.MSG_TIP;
            msg.obj = activity.getResources().getString(R.string.file_scane_empty_tips);
            activity.sendMessage(msg);
            return;
        }
        // Set to true before any deletion starts; this task never clears it.
        activity.pending = true;
        Message msg2 = Message.obtain();
        msg2.what = activity.MSG_SHOW_MESSAGE;
        msg2.obj = activity.getResources().getString(R.string.filescane_str_filedeling);
        activity.sendMessage(msg2);
        if (activity.adapter != null) {
            if (reload) {
                // Selecting every item first makes getSelectedItems return the whole list.
                activity.adapter.setAllSelected(true);
            }
            List<FileScanItem> list = activity.adapter.getSelectedItems();
            FileDeleter fileUtil = new FileDeleter();
            // The callback reaches the activity through this task's activity field, so both must
            // stay paired.
            FileDelProgressCallback listener = new FileDelProgressCallback(this);
            fileUtil.setListener(listener);
            // Set before deleting, so the callback's addItem sends paths (MSG_SHOW_DELETING) while the flag
            // stays true.
            AppGlobals.foreground = true;
            fileUtil.deleteItems(list);
        }
    }
}
