package com.billy.sdclean.activity;

import android.os.Message;
import android.text.TextUtils;

import com.billy.sdclean.R;
import com.billy.sdclean.cache.ProDirCache;
import com.billy.sdclean.entity.DProDirEntity;
import com.billy.sdclean.entity.FileScanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved protected directories that still exist, sending one MSG_ADD_ITEM message per entry.
 */
class ProtectedFileLoadTask implements Runnable {

    final FileScanDelActivity activity;

    ProtectedFileLoadTask(FileScanDelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProDirCache proDirCache = new ProDirCache();
        List<DProDirEntity> list = proDirCache.queryAll();
        List<FileScanItem> rList = new ArrayList<FileScanItem>();
        if (list != null && list.size() > 0) {
            // 去掉不存在的节点
            for (DProDirEntity dPDirEntity : list) {
                // Null entries, empty paths and missing directories are skipped but left in the
                // cache.
                if (dPDirEntity != null && !TextUtils.isEmpty(dPDirEntity.path)) {
                    File dir = new File(dPDirEntity.path);
                    if (dir.exists()) {
                        FileScanItem entity = FileScanItem.buildEntityByDProDirEntity(dPDirEntity);
                        Message msg0 = Message.obtain();
                        msg0.what = activity.MSG_ADD_ITEM;
                        msg0.obj = entity;
                        activity.sendMessage(msg0);
                        rList.add(entity);
                    }
                }
            }
            // MSG_CLEAN_ALL_VISIBLE is sent whenever the cache had rows, even if none of them survived.
            Message msg1 = Message.obtain();
            msg1.what = activity.MSG_CLEAN_ALL_VISIBLE;
            activity.sendMessage(msg1);
        }
        // An empty result, including an empty cache, sends MSG_SHOW_EMPTY with the not-found tip.
        if (rList.size() <= 0) {
            // 判空提示
            Message msg2 = Message.obtain();
            msg2.what = activity.MSG_SHOW_EMPTY;
            msg2.obj = activity.getResources().getString(
                    R.string.file_scane_not_found_protected_file);
            activity.sendMessage(msg2);
        }
    }
}
