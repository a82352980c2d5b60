/*
 * Reads the unread message count from SysMsgCache and passes it to the owner's notifyListeners.
 */
package app.message;

import com.billy.sdclean.cache.SysMsgCache;

class RefreshCountTask implements Runnable {

    final MessageManager owner;

    RefreshCountTask(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int unreadCount = new SysMsgCache().unreadCount();
        owner.notifyListeners(unreadCount);
    }
}
