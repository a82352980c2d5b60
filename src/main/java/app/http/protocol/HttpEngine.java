/*
 * Runs one dispatcher thread over a shared task queue. addTask appends a task and wakes the
 * thread, and run takes tasks in arrival order and hands each to the thread pool, where
 * TaskRunnable drives it. startEngine must be called before queued tasks are dispatched.
 * getBaseUrl supplies the server prefix that HttpUtils.post puts before relative paths.
 */
package app.http.protocol;

import thread.ThreadPoolManager;
import app.util.LogUtil;
import java.util.Vector;

public class HttpEngine extends Thread {

	private final String tag = "HttpEngine";
	private static HttpEngine instance;
	private Vector<HttpTask<Object>> tasks = new Vector<HttpTask<Object>>();
	private boolean running = true;
	private String[] baseUrls = { "http://203.0.113.10:8080" };
	private int currentUrlIndex = 0;

	private HttpEngine() {
		super("HttpEnginePool");
		setPriority(Thread.MAX_PRIORITY);
	}

	public static final HttpEngine getInstance() {
		if (instance == null) {
			instance = new HttpEngine();
		}
		return instance;
	}

	public void addTask(HttpTask<Object> task) {
		synchronized (tasks) {
			if (LogUtil.isDebugEnabled()) {
				LogUtil.logDebug(tag, "[addTask] size:" + tasks.size());
			}
			tasks.add(task);
			tasks.notify();
		}
	}

	public String getBaseUrl() {
		// 系统属性 sdclean.server 可指定服务器地址
		return System.getProperty("sdclean.server", baseUrls[currentUrlIndex]) + "/common/";
	}

	public void startEngine() {
		start();
	}

	@Override
	public void run() {
		super.run();

		while (running) {
			synchronized (tasks) {
				// A loop rather than an if, so a wakeup that finds the queue empty goes back to
				// waiting; an interrupt is printed and waiting resumes.
				while (tasks.size() <= 0) {
					try {
						tasks.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				HttpTask<Object> task = null;
				if (tasks.size() > 0) {
					task = tasks.remove(0);
					try {
						// Waits up to 50 ms with the monitor released, so addTask can still
						// enqueue; a notify from addTask ends the pause early.
						tasks.wait(50);
					} catch (InterruptedException e) {
						LogUtil.logException(tag, e);
					}
					ThreadPoolManager.getInstance().execute(new TaskRunnable(this, task));
				}
			}
		}
	}

}
