/*
 * Routes work to two places: the main thread, through a Handler on the main looper, and one
 * background thread shared by the whole SDK. Because the worker is a single-thread executor,
 * background tasks run one at a time in the order they were submitted.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's threads: the main thread's handler and one global worker thread. */
public class ThreadUtils {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService GLOBAL_WORKER = Executors.newSingleThreadExecutor();

    public static void runInGlobalWorkThread(Runnable task) {
        GLOBAL_WORKER.execute(task);
    }

    public static void runInUIThread(Runnable task) {
        // Always posts, even from the main thread, so the task runs after the current message has
        // finished.
        runInUIThread(task, true);
    }

    /**
     * @param postAlways false to run at once when already on the main thread
     */
    public static void runInUIThread(Runnable task, boolean postAlways) {
        // Runs the task inline only when postAlways is false and the caller is already on the main
        // looper.
        if (!postAlways && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            UI_HANDLER.post(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        // Unlike runInUIThread(task), this runs the task at once when called from the main thread.
        runInUIThread(task, false);
    }

    public static void runInBackground(Runnable task) {
        runInGlobalWorkThread(task);
    }

    public static void cancelInUIThread(Runnable task) {
        // Removes only pending posts of this same Runnable object. A task that is already running
        // is not stopped.
        UI_HANDLER.removeCallbacks(task);
    }

    public static void runInUIThreadDelayed(Runnable task, long delayMillis) {
        UI_HANDLER.postDelayed(task, delayMillis);
    }
}
