/*
 * Process-wide pool for background tasks, created lazily on the first getInstance and reused
 * afterwards; its threads come from PriorityThreadFactory at background priority.
 */
package thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private static ThreadPoolManager instance;
    private ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        // With an unbounded queue, tasks wait once three threads exist and the pool does not grow
        // toward five; the 10-second keep-alive applies only to threads beyond three.
        executor = new ThreadPoolExecutor(3, 5, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(),
                new PriorityThreadFactory("mthread-pool", android.os.Process.THREAD_PRIORITY_BACKGROUND));
    }

    /**
     * synchronized keeps two concurrent first callers from each creating an instance.
     */
    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) instance = new ThreadPoolManager();
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
