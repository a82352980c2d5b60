package app.message;

import callback.SysMsgCallbackAdapter;

class NotifyListenersTask implements Runnable {

    final MessageManager owner;
    final int code;

    NotifyListenersTask(MessageManager owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        // Delivers the count to each listener in order. Null entries in owner.listeners are
        // skipped.
        for (SysMsgCallbackAdapter listener : owner.listeners) {
            if (listener != null) {
                listener.onUnreadCount(code);
            }
        }
    }
}
