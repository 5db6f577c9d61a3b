package com.igexin.push.core.task;

import android.os.Handler;
import android.os.HandlerThread;

import com.igexin.push.base.BaseTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the push SDK's tasks on one background thread and holds each task until it is released.
 */
public class TaskScheduler {
    /**
     * A copy-on-write list, because schedule adds to it without the class lock while releaseTask
     * removes under it.
     */
    static final List<Runnable> heldTasks = new CopyOnWriteArrayList<>();
    private static Handler handler;

    /** Starts the scheduler's thread the first time; later calls keep the running one. */
    public static synchronized void prepare() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("push-task-scheduler");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /** Drops a held task, with any run of it still waiting. */
    public static synchronized void releaseTask(Runnable task) {
        heldTasks.remove(task);
        if (handler != null) {
            // Only runs still waiting are dropped; a run already going finishes.
            handler.removeCallbacks(task);
        }
    }

    /** Holds the task and runs it on the scheduler's thread after delayMillis. */
    public void schedule(BaseTask task, long delayMillis) {
        // prepare runs before the post so the handler exists; it keeps the thread made by the
        // first call.
        prepare();
        // The same task scheduled twice is held twice: one release removes one held entry but
        // every waiting post.
        heldTasks.add(task.task);
        handler.postDelayed(task.task, delayMillis);
    }
}
