/*
 * Keeps the tab header's system-message badge in step with the unread count: a positive count
 * shows it with that number, and zero or less hides it.
 */
package com.billy.sdclean.activity;

import callback.SysMsgCallbackAdapter;

class HomeMsgPointListener extends SysMsgCallbackAdapter {
	final HomeActivity activity;

	HomeMsgPointListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUnreadCount(int msgCount) {
		if (msgCount > 0) {
			activity.tabHeader.showSysMsgPoint(msgCount);
		} else {
			activity.tabHeader.hideSysMsgPoint();
		}
	}
}
