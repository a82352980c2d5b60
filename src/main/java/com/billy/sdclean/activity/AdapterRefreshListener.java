/*
 * Connects a refresh callback to the file-scan list. Each onRefresh redraws the activity's
 * adapter, reached through the action listener, and does nothing while that adapter is still null.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.RefreshListener;

class AdapterRefreshListener implements RefreshListener {

    AdapterRefreshListener(FileScanActionListener actionListener) {
        this.listener = actionListener;
    }

    @Override
    public void onRefresh() {
        if (listener.activity.adapter != null) {
            listener.activity.adapter.notifyDataSetChanged();
        }
    }

    final FileScanActionListener listener;
}
