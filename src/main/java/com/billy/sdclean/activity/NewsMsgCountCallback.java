/*
 * Keeps the header's system message badge in step with the unread count: a positive count shows
 * the badge with the number, while zero or a negative count hides it.
 */
package com.billy.sdclean.activity;

import callback.SysMsgCallbackAdapter;

/**
 * 未读消息数显示在头部
 */
class NewsMsgCountCallback extends SysMsgCallbackAdapter {
    final NewsInfoActivity activity;

    NewsMsgCountCallback(NewsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            activity.header.showSysMsgPoint(unreadCount);
        } else {
            activity.header.hideSysMsgPoint();
        }
    }
}
