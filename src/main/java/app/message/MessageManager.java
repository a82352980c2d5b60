/*
 * Keeps one shared set of system-message listeners and the latest message list. Loading, counting
 * and saving run as tasks on the thread pool, and listener notification is posted to the main
 * thread. refresh, reload and addListener only schedule that work and return at once.
 */
package app.message;

import callback.SysMsgCallbackAdapter;
import app.core.AppGlobals;
import app.http.callback.ResponseCallback;
import thread.ThreadPoolManager;
import com.common.entity.PSysMsgEntity;
import com.common.entity.PageAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MessageManager {

	final String tag = MessageManager.class.getSimpleName();
	private final int limit = 100;

	private static MessageManager instance;
	Map<Integer, PageAction> actions = new HashMap<Integer, PageAction>();
	private List<PSysMsgEntity> messages = null;
	ResponseCallback<Object> resultListener;
	Set<SysMsgCallbackAdapter> listeners = null;

	private MessageManager() {
		resultListener = new MessageResultListener(this);
		// A copy-on-write set, so listeners can be added or removed while a notification is
		// iterating over the set.
		listeners = new CopyOnWriteArraySet<SysMsgCallbackAdapter>();
		messages = new ArrayList<PSysMsgEntity>();
	}

	public static final MessageManager getInstance() {
		if (instance == null) {
			instance = new MessageManager();
		}
		return instance;
	}

	void notifyListeners(int unreadCount) {
		NotifyListenersTask notify = new NotifyListenersTask(this, unreadCount);
		AppGlobals.postMain(notify);
	}

	void notifyAllListeners(List<PSysMsgEntity> list) {
		// The list is replaced before the notification is posted, so messages already holds the
		// new list when listeners run.
		this.messages = list;
		AppGlobals.postMain(new NotifyAllListenersTask(this, list));
	}

	void save2Cache(List<PSysMsgEntity> msgs) {
		ThreadPoolManager.getInstance().execute(
				new SaveMessagesTask(this, msgs));
	}

	public void addListener(SysMsgCallbackAdapter listener) {
		if (listener != null) {
			listeners.add(listener);
		}
		// A refresh is scheduled even when listener is null.
		refresh();
	}

	public void refresh() {
		ThreadPoolManager.getInstance().execute(new RefreshCountTask(this));
	}

	public void removeListener(SysMsgCallbackAdapter listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	public void reload() {
		ThreadPoolManager.getInstance().execute(new LoadMessagesTask(this));
	}
}
