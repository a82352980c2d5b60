/*
 * Looks for FileScanDelActivity's extra sub paths under both the external SD path and the internal
 * root, then picks how to show the matches. A single match is scanned straight away, with results
 * going to sizeCallback. Several matches are added as separate list items, each name suffixed by
 * storage kind, and MSG_CLEAN_ALL_VISIBLE follows. No match sends the empty tip and
 * MSG_SHOW_EMPTY.
 */
package com.billy.sdclean.activity;

import android.os.Message;
import android.text.TextUtils;

import app.util.LogUtil;
import app.util.SdCardUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.DProDirEntity;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SdcardScanTask implements Runnable {

    final FileScanDelActivity activity;

    SdcardScanTask(FileScanDelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String sdRootPath = SdCardUtil.getExternalSdPath();
        String rootPath = SdCardUtil.getSdRoot();
        LogUtil.logDebug(activity.tag, "[run] sdRootPath:" + sdRootPath + " rootPath:" + rootPath);
        List<File> rList = new ArrayList<File>();
        if (activity.extraPaths != null && activity.extraPaths.size() > 0) {
            // Each sub path is appended to both roots, so one sub path can add up to two files.
            // For example, sub path "/a" existing under both roots gives two matches and the list
            // view, not a scan.
            for (String subPath : activity.extraPaths) {
                String sdSubPath = sdRootPath + subPath;
                if (!TextUtils.isEmpty(sdSubPath)) {
                    File f = new File(sdSubPath);
                    if (f.exists()) {
                        rList.add(f);
                    }
                }
                String inSubPath = rootPath + subPath;
                if (!TextUtils.isEmpty(inSubPath)) {
                    File f = new File(inSubPath);
                    if (f.exists()) {
                        rList.add(f);
                    }
                }
            }
        }
        // These logging lines only print the count and each collected absolute path.
        LogUtil.logDebug(activity.tag, "[run] rList.size:" + rList.size());
        if (rList.size() > 0) {
            for (File f : rList) {
                LogUtil.logDebug(activity.tag, "[run] path:" + f.getAbsolutePath());
            }
        }
        if (rList.size() > 0) {
            // With exactly one match the folder is scanned directly. This task itself checks no
            // protected paths, and scanFileList gets no forceOpen flag.
            if (rList.size() == 1) {
                FileUtil fUtil = new FileUtil();
                fUtil.setListener(activity.sizeCallback);
                fUtil.scanFileList(rList, false);
            } else {
                for (File f : rList) {
                    // A DProDirEntity holding only the path is built so buildEntityByDProDirEntity
                    // can produce the list item.
                    DProDirEntity pDirEntity = new DProDirEntity();
                    pDirEntity.path = f.getAbsolutePath();
                    FileScanItem dirEntity = FileScanItem.buildEntityByDProDirEntity(pDirEntity);
                    // isSdcardPath decides which suffix is appended, so the same folder name found
                    // under both roots can be told apart.
                    if (activity.isSdcardPath(pDirEntity.path)) {
                        dirEntity.name = dirEntity.name + "-[SD卡]";
                    } else {
                        dirEntity.name = dirEntity.name + "-[内存卡]";
                    }
                    Message msg0 = Message.obtain();
                    msg0.what = activity.MSG_ADD_ITEM;
                    msg0.obj = dirEntity;
                    activity.sendMessage(msg0);
                }

                Message msg1 = Message.obtain();
                msg1.what = activity.MSG_CLEAN_ALL_VISIBLE;
                activity.sendMessage(msg1);
            }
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
