/*
 * View callback that reloads DrawerActivity's data through its static reloadData, passing false as
 * the flag, whenever a view attaches.
 */
package com.billy.sdclean.activity;

import android.view.View;

import callback.ViewCallbackAdapter;

class DrawerRefreshListener extends ViewCallbackAdapter {
    final DrawerActivity activity;

    DrawerRefreshListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAttached(View v) {
        DrawerActivity.reloadData(activity, false);
    }
}
