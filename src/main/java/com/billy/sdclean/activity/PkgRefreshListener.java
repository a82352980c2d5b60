/*
 * View callback that reloads AllPkgActivity's package list, passing false as the flag, whenever a
 * view attaches.
 */
package com.billy.sdclean.activity;

import android.view.View;

import callback.ViewCallbackAdapter;

class PkgRefreshListener extends ViewCallbackAdapter {
    final AllPkgActivity activity;

    PkgRefreshListener(AllPkgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAttached(View v) {
        activity.loadPackages(false);
    }
}
