package com.billy.sdclean.activity;

import android.os.Message;

import com.billy.sdclean.R;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.paths.ThirdPartyPaths;

import java.io.File;

/**
 * @des 配置文件复制任务
 */
class CopyFileTask implements Runnable {

    final String sourcePath;
    final String destPath;
    final FileScanDelActivity activity;

    CopyFileTask(FileScanDelActivity activity, String sourcePath,
                 String destPath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.destPath = destPath;
    }

    /**
     * An existing destination other than the source is deleted before the source is checked. So
     * when the source is missing, the old copy is still removed and no messages are sent.
     */
    @Override
    public void run() {
        File sourceFile = new File(sourcePath);

        File destFile = new File(destPath);
        // 目标就是源文件本身（复制或移动到它所在的文件夹）时不删也不复制，否则文件会丢
        boolean same = destFile.equals(sourceFile);
        if (destFile.exists() && !same) {
            destFile.delete();
        }
        if (sourceFile.exists()) {
            // Messages 261, 256 (carrying the success text, or the failure text when the copy
            // failed) and 274 follow in that order whenever the source exists.
            boolean copied = same || FileUtil.copyFile(sourcePath, destPath);
            if (!same && copied && ThirdPartyPaths.move) {
                sourceFile.delete();
            }

            Message msg = Message.obtain();
            msg.what = activity.MSG_DISMISS;
            activity.sendMessage(msg);

            Message msg1 = Message.obtain();
            msg1.what = activity.MSG_TIP;
            msg1.obj = activity.getResources().getString(
                    copied ? R.string.file_scane_copy_succ_tips : R.string.file_scane_copy_fail_tips);
            activity.sendMessage(msg1);

            Message msg2 = Message.obtain();
            msg2.what = activity.MSG_RESET;
            activity.sendMessage(msg2);
        }
    }
}
