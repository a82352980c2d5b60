/*
 * Calls loadItems on the activity reached through the wrapped FileScanItemCallback, so every
 * refresh targets that callback's activity.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.RefreshListener;

/**
 * Reloads the owning screen's items after a rename.
 */
class FileScanByTypeReloadListener implements RefreshListener {
    final FileScanItemCallback callback;

    FileScanByTypeReloadListener(FileScanItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRefresh() {
        callback.activity.loadItems();
    }
}
