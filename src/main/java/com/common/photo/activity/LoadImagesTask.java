/*
 * Runs on the thread pool to build the album list: it queries image paths, keeps those that are
 * non-empty and exist on disk, and posts them as a msgLoaded message that the activity's onMessage
 * turns into the grid adapter.
 */
package com.common.photo.activity;

import android.os.Message;
import android.text.TextUtils;

import com.common.photo.entity.LoanVAblumItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LoadImagesTask implements Runnable {

    final LoanPhotoAlblumActivity activity;

    LoadImagesTask(LoanPhotoAlblumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String[] paths = activity.queryImagePaths();
        //返回一个数组
        List<LoanVAblumItemEntity> entities = new ArrayList<>();
        // Walking backwards turns the query's ascending date-modified order into newest first.
        for (int i = paths.length - 1; i >= 0; i--) {
            String path = paths[i];
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            if (file.exists()) {
                LoanVAblumItemEntity entity = new LoanVAblumItemEntity();
                entity.isSelect = false;
                entity.url = path;
                entities.add(entity);
            }
        }
        Message msg = Message.obtain();
        msg.what = activity.msgLoaded;
        msg.obj = entities;
        activity.sendMessage(msg);
    }
}
