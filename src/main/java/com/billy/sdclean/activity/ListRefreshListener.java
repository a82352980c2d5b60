/*
 * Redraws the list of the activity that the owning FileItemActionListener holds. It does nothing
 * while that activity has no adapter yet.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.RefreshListener;

class ListRefreshListener implements RefreshListener {
	final FileItemActionListener owner;

	ListRefreshListener(FileItemActionListener activity) {
		this.owner = activity;
	}

	@Override
	public void onRefresh() {
		if (owner.activity.adapter != null) {
			owner.activity.adapter.notifyDataSetChanged();
		}
	}

}
