/*
 * Runnable that reads HomeListManager's hidden items and reports the outcome to DrawerActivity
 * through sendMessage; the message codes tell the activity whether to show an empty state or the
 * list.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.file.HomeListManager;

import java.util.List;

class DrawerLoadTask implements Runnable {
    final DrawerActivity activity;

    DrawerLoadTask(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // May be null; a null list and an empty list both take the empty branch below.
        List<HomeItemEntity> list = HomeListManager.getInstance().getHiddenItems();
        // Message.obtain hands out pooled messages, so each send takes its own fresh message
        // rather than reusing one that is already queued.
        Message msg = Message.obtain();
        msg.what = activity.msgDataLoaded;
        // msgDataLoaded always goes first, then msgListEmpty for a null or empty list, or
        // msgListLoaded carrying the list.
        activity.sendMessage(msg);

        if (list == null || list.size() <= 0) {
            Message msg1 = Message.obtain();
            msg1.what = activity.msgListEmpty;
            activity.sendMessage(msg1);
        } else {
            Message msg1 = Message.obtain();
            msg1.what = activity.msgListLoaded;
            msg1.obj = list;
            activity.sendMessage(msg1);
        }
    }
}
