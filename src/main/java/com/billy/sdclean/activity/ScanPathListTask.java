/*
 * Collects the directories FileScanDelActivity should scan and starts a filtered size scan whose
 * results go to the activity's sizeCallback. The candidates are filePath plus each extra path.
 * When none survive, the activity gets the empty-list tip and MSG_SHOW_EMPTY instead.
 */
package com.billy.sdclean.activity;

import android.os.Message;
import android.text.TextUtils;

import app.message.LoginController;

import com.billy.sdclean.R;
import com.billy.sdclean.filescan.FileUtil;

import java.io.File;
import java.util.ArrayList;

class ScanPathListTask implements Runnable {

    final FileScanDelActivity activity;

    ScanPathListTask(FileScanDelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<File> rList = new ArrayList<File>();
        if (!TextUtils.isEmpty(activity.filePath)) {
            File f = new File(activity.filePath);
            // filePath is kept only if it exists and either forceOpen is set or it is not a
            // protected path.
            if (f.exists() && (activity.forceOpen || !LoginController.getInstance().isPathProtected(activity.filePath))) {
                rList.add(f);
            }
        }
        
        if (activity.extraPaths != null && activity.extraPaths.size() > 0) {
            for (int i = 0; i < activity.extraPaths.size(); i++) {
                String filePath = activity.extraPaths.get(i);
                // An extra path is skipped if it equals one already collected or if it is
                // protected. File equality compares path strings, so an extra path "/x" matching
                // filePath "/x" is added once. Here, forceOpen does not override protection.
                if (!TextUtils.isEmpty(filePath) && !rList.contains(new File(filePath)) && !LoginController.getInstance().isPathProtected(filePath)) {
                    File f = new File(filePath);
                    if (f.exists()) {
                        rList.add(f);
                    }
                }
            }
        }

        if (rList.size() > 0) {
            FileUtil fUtil = new FileUtil();
            fUtil.setListener(activity.sizeCallback);
            // forceOpen is passed on to the scan as well.
            fUtil.scanFileListFiltered(rList, false, activity.forceOpen);
        } else {
            // 判空提示
            Message tipMsg = Message.obtain();
            tipMsg.what = activity.MSG_TIP;
            tipMsg.obj = activity.getResources().getString(R.string.filescane_tips_empty);
            activity.sendMessage(tipMsg);
            Message emptyMsg = Message.obtain();
            emptyMsg.what = activity.MSG_SHOW_EMPTY;
            activity.sendMessage(emptyMsg);
        }
    }
}
