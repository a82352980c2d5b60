/*
 * Handles the answer from the copy dialog for one file. On action 2 it shows the copy tip and
 * starts an asynchronous copy into the activity's current folder. Any other action only closes the
 * dialog.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.TextUtil;

import app.util.LogUtil;

/**
 * @des 配置文件复制回调监听器
 */
class CopyConfirmListener extends ValueCallback {

    final FileScanDelActivity activity;
    final String filePath;

    CopyConfirmListener(FileScanDelActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onValue(Object obj, int type) {
        if (type == 2) {
            String srcFilePath = filePath;
            // The destination is the activity's current folder joined with a slash to whatever
            // TextUtil.fileName returns for the source path.
            String destPath = activity.filePath + "/"
                    + TextUtil.fileName(srcFilePath);
            String tips = activity.getResources().getString(
                    R.string.file_scane_copy_tips);
            activity.showMessage(tips, false);

            activity.copyFileAsync(srcFilePath, destPath);
            LogUtil.logDebug(activity.tag, "[showDialogCfgCopy] destPath:"
                    + destPath + " srcFilePath:" + srcFilePath);
        }
        // Runs for every action value, not only 2, so the dialog always closes.
        activity.dismissCopyDialog();
    }
}
