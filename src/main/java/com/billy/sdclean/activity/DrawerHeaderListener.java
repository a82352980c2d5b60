/*
 * Header callback for DrawerActivity whose back button sets RESULT_OK and then finishes, so the
 * caller receives a success result.
 */
package com.billy.sdclean.activity;

import android.app.Activity;

import com.billy.sdclean.component.MyHeader;

/**
 * 标题栏事件
 */
class DrawerHeaderListener extends MyHeader.HeaderListener {
    final DrawerActivity activity;

    DrawerHeaderListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
