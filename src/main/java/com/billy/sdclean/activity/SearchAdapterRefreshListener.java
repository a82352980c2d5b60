/*
 * Refresh callback owned by a SearchItemActionListener; it reaches the search activity through
 * that owner and redraws the file list from the adapter's current data.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.RefreshListener;

class SearchAdapterRefreshListener implements RefreshListener {
    final SearchItemActionListener owner;

    SearchAdapterRefreshListener(SearchItemActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // If the file adapter does not exist yet, the refresh is dropped.
        if (owner.activity.fileAdapter != null) {
            owner.activity.fileAdapter.notifyDataSetChanged();
        }
    }
}
