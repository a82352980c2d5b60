/*
 * Thread that applies its factory's Android scheduling priority to itself as soon as it starts,
 * then runs the wrapped task.
 */
package thread;

class PriorityThread extends Thread {
    final PriorityThreadFactory threadFactory;

    PriorityThread(PriorityThreadFactory threadFactory, Runnable runnable, String name) {
        super(runnable, name);
        this.threadFactory = threadFactory;
    }

    public void run() {
        // Process.setThreadPriority with one argument changes the calling thread, so it has to run
        // here rather than in the constructor.
        android.os.Process.setThreadPriority(threadFactory.priority);
        super.run();
    }
}
