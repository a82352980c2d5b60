/*
 * Creates a folder named by the dialog input inside the activity's current folder. On success it
 * shows a toast, closes the rename input, empties the adapter and reloads the listing. On failure
 * or an empty name it only shows a toast. The new-folder dialog is closed in every case.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;

import app.util.LogUtil;

import java.io.File;

/**
 * @des 新建文件夹监听器
 */
class NewFolderListener extends ValueCallback {

    final FileScanDelActivity activity;

    NewFolderListener(FileScanDelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj, int type) {
        // The cast expects a String or null; any other object type throws ClassCastException
        // before the dialog can be closed.
        String newFileName = (String) obj;
        if (!TextUtils.isEmpty(newFileName)) {
            String path = activity.filePath;
            String fullPath = path + "/" + newFileName;
            File newFile = new File(fullPath);
            // mkdir creates only the last path segment and returns false if the folder already
            // exists or its parent is missing, which takes the error branch.
            boolean ret = newFile.mkdir();
            if (ret) {
                String tips = activity.getResources().getString(
                        R.string.file_scane_newfile_succ_tips);
                activity.showToast(tips);
                activity.dismissRenameInput();
                // The adapter is emptied before startLoad so the list is refilled from the new
                // load rather than keeping the old entries.
                if (null != activity.adapter) {
                    activity.adapter.clearItems();
                }
                activity.startLoad(false);
            } else {
                String tips = activity.getResources().getString(
                        R.string.file_scane_newfile_error_tips);
                activity.showToast(tips);
            }
            LogUtil.logDebug(activity.tag, "[showDialogInput] path:" + path
                    + " newFileName:" + newFileName);
        } else {
            String tips = activity.getResources().getString(
                    R.string.file_scane_newfile_tips);
            activity.showToast(tips);
        }
        activity.dismissNewFolderDialog();
    }
}
