/*
 * Passes a clicked drawer entry to the static DrawerActivity.openItemMenu; the position argument
 * is ignored.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.HomeItemEntity;

/**
 * 抽屉条目点击: 弹出恢复确认框
 */
class DrawerItemCallback extends ValueCallback {
    final DrawerActivity activity;

    DrawerItemCallback(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj, int position) {
        // Null values and values of any other type fail this instanceof test and are dropped
        // silently.
        if (obj instanceof HomeItemEntity) {
            DrawerActivity.openItemMenu(activity, (HomeItemEntity) obj);
        }
    }
}
