/*
 * Carries out one detail-dialog choice for a single scanned file item: open it in a viewer, delete
 * it, share it, or open the more-options dialog. The owning activity does the work, and the detail
 * dialog is closed afterwards.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

import java.io.File;

class FileScanItemCallback extends ValueCallback {

    FileScanItemCallback(FileScanByTypeActivity activity, FileScanItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onValue(Object obj, int type) {
        if (type == 1) {
            boolean result = IntentUtil.openFileWithViewer(activity, item);
            // A false result from the viewer launch means nothing could open the file, so the user
            // only gets the open-error toast.
            if (!result) {
                String tip = activity.getResources().getString(
                        R.string.file_scane_bytype_open_error);
                activity.showToast(tip);
            }
        } else if (type == 2) {
            activity.deleteItem(item);
        } else if (type == 5) {
            String path = item.filePath;
            // Sharing is skipped without any message when the path is empty or the file is no
            // longer on disk.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    IntentUtil.shareFile(activity, file);
                }
            }
        } else if (type == 6) {
            activity.showFileMoreDialog(item, activity.REQUEST_RELOAD,
                    new FileScanByTypeReloadListener(this));
        }
        // This runs after every branch, including types no branch handles, so the detail dialog is
        // closed whichever choice arrives.
        activity.dismissDetailDialog();
    }

    final FileScanByTypeActivity activity;
    final FileScanItem item;
}
