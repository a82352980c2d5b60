/*
 * Keeps SecondActivity's header unread marker in step with the system message count: a positive
 * count shows the marker with that number, and zero or a negative count hides it.
 */
package com.billy.sdclean.activity;

import callback.SysMsgCallbackAdapter;

class SysMsgPointListener extends SysMsgCallbackAdapter {

    final SecondActivity activity;

    SysMsgPointListener(SecondActivity activity) {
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
