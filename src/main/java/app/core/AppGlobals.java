/*
 * Keeps process-wide static state: the application context, the top activity, several flags, and
 * two handlers created in the static initializer. Tasks posted through postTask run one at a time,
 * in posting order, on a single background HandlerThread. postMain and postMainDelayed run their
 * tasks on the main looper instead. appContext must be assigned before getContext, showToast or
 * anything built on them is used.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

/**
 * 全局数据管理类
 *
 */
public class AppGlobals {

    public static Context appContext;

    private static HandlerThread workerThread;

    private static Looper workerLooper;

    private static Handler workerHandler;

    private static Handler mainHandler;

    private static int requestCodeSeed = 200;

    public static volatile boolean foreground;

    public static volatile boolean paused;

    static {
        // Background priority keeps the worker from competing with the UI thread. getLooper blocks
        // until the started thread has prepared its looper.
        workerThread = new HandlerThread("Global", Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();
        workerLooper = workerThread.getLooper();
        workerHandler = new Handler(workerLooper);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static final void cancelTasks() {
        // A null token removes every pending task and message on the worker, not only those from
        // one caller. A task that is already running is not stopped.
        workerHandler.removeCallbacksAndMessages(null);
    }

    public static final void postTask(Runnable task) {
        if (task != null) {
            workerHandler.post(task);
        }
    }

    public static final void removeTask(Runnable task) {
        workerHandler.removeCallbacks(task);
    }

    public static final void postMain(Runnable task) {
        mainHandler.post(task);
    }

    public static final void postMainDelayed(Runnable task, long delay) {
        mainHandler.postDelayed(task, delay);
    }

    public static final Context getContext() {
        return appContext;
    }

    public static Activity topActivity;

    public static Looper getWorkerLooper() {
        return workerLooper;
    }

    public static boolean debugMode;

    private static Toast toast;

    public static volatile int mode = 1;

    public static int counter;

    public static long startTime;

    public static long lastTime;

    /**
     * Synchronized so that concurrent callers get distinct codes: 200, 201, 202 and so on.
     */
    public static final synchronized int nextRequestCode() {
        return requestCodeSeed++;
    }

    public static final void showToast(String msg) {
        // Cancelling the previous toast lets a new message replace the old one instead of queuing
        // behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
