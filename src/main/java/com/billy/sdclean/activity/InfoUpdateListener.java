/*
 * Mirrors the system-message unread count on MyInfoActivity's tab header: a positive count shows
 * the dot with that number, while zero or a negative count hides it.
 */
package com.billy.sdclean.activity;

import callback.SysMsgCallbackAdapter;

class InfoUpdateListener extends SysMsgCallbackAdapter {
    final MyInfoActivity activity;

    InfoUpdateListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            activity.tabHeader.showSysMsgPoint(unreadCount);
        } else {
            activity.tabHeader.hideSysMsgPoint();
        }
    }
}
