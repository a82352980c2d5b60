/*
 * Runnable that hands one message list to each listener of the owner through onSysMsgLoaded, in
 * the iteration order of owner.listeners.
 */
package app.message;

import callback.SysMsgCallbackAdapter;

import java.util.List;

class NotifyAllListenersTask implements Runnable {

    final MessageManager owner;
    final List data;

    NotifyAllListenersTask(MessageManager owner, List data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        for (SysMsgCallbackAdapter listener : owner.listeners) {
            listener.onSysMsgLoaded(data);
        }
    }
}
