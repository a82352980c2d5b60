/*
 * Chooses between two views for FileScanDelActivity, depending on whether the external SD path
 * exists. With an external card, root entries are added as list items and MSG_CLEAN_ALL_VISIBLE
 * follows; nothing is scanned here. The internal root is named from a string resource, and so is
 * the external one when its path still exists. Without an external card, the activity's filePath
 * becomes the internal root and startLoad loads it directly.
 */
package com.billy.sdclean.activity;

import android.os.Message;
import android.text.TextUtils;

import app.util.SdCardUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.FileScanItem;

import java.io.File;

/**
 * Description: 扫描SD根目录
 */
class SdcardRootScanTask implements Runnable {

    final FileScanDelActivity activity;

    SdcardRootScanTask(FileScanDelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String sdRootPath = SdCardUtil.getExternalSdPath();
        // Stays false unless getExternalSdPath returns a non-empty path that exists on disk.
        boolean hasSdcard = false;
        if (!TextUtils.isEmpty(sdRootPath)) {
            File dir = new File(sdRootPath);
            if (dir.exists()) {
                hasSdcard = true;
            }
        }
        if (hasSdcard) {
            // 机身内存根目录
            String inRootPath = SdCardUtil.getSdRoot();
            FileScanItem dirEntity = FileScanItem.buildFileDirEntity(inRootPath);
            dirEntity.name = activity.getResources().getString(R.string.common_sdcard_inner);
            Message msg0 = Message.obtain();
            msg0.what = activity.MSG_ADD_ITEM;
            msg0.obj = dirEntity;
            activity.sendMessage(msg0);

            if (!TextUtils.isEmpty(sdRootPath)) {
                File dir = new File(sdRootPath);
                if (dir.exists()) {
                    FileScanItem dirEntity2 = FileScanItem.buildFileDirEntity(sdRootPath);
                    dirEntity2.name = activity.getResources().getString(
                            R.string.common_sdcard_outter);
                    Message msg1 = Message.obtain();
                    msg1.what = activity.MSG_ADD_ITEM;
                    msg1.obj = dirEntity2;
                    activity.sendMessage(msg1);
                }
            }

            // Sent after the root items are queued, so it follows them.
            Message msg1 = Message.obtain();
            msg1.what = activity.MSG_CLEAN_ALL_VISIBLE;
            activity.sendMessage(msg1);
        } else {
            // Falls back to the internal root, so the activity loads that directory instead of
            // listing roots.
            activity.filePath = SdCardUtil.getSdRoot();
            activity.startLoad(false);
        }
    }
}
