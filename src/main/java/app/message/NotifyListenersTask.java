/*
 * Runnable that reports one unread count to every non-null listener of the owner through
 * onUnreadCount. The count is fixed when the task is built, not reread when it runs.
 */
package app.message;

import callback.SysMsgCallbackAdapter;

class NotifyListenersTask implements Runnable {

    final MessageManager owner;
    final int unreadCount;

    NotifyListenersTask(MessageManager owner, int unreadCount) {
        this.owner = owner;
        this.unreadCount = unreadCount;
    }

    @Override
    public void run() {
        for (SysMsgCallbackAdapter listener : owner.listeners) {
            if (listener != null) {
                listener.onUnreadCount(unreadCount);
            }
        }
    }
}
