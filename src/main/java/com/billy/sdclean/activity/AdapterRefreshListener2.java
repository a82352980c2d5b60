package com.billy.sdclean.activity;

import com.billy.sdclean.callback.RefreshListener;

class AdapterRefreshListener2 implements RefreshListener {
    final SearchItemActionListener owner;

    AdapterRefreshListener2(SearchItemActionListener owner) {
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
