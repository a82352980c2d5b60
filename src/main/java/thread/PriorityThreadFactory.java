/*
 * ThreadFactory whose threads share one Android priority and carry sequential names;
 * PriorityThread reads the priority field directly when it starts.
 */
package thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {
    final int priority;
    private final String namePrefix;
    /**
     * AtomicInteger keeps numbers unique when threads are created concurrently.
     */
    private final AtomicInteger threadCount = new AtomicInteger();

    public PriorityThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    public Thread newThread(Runnable runnable) {
        // Names run "prefix-0", "prefix-1" and so on.
        return new PriorityThread(this, runnable, namePrefix + "-" + threadCount.getAndIncrement());
    }
}
