package unnamed;

import com.xm.ark.base.utils.thread.ThreadUtils;

/** Runs a task on the main thread after a delay. */
public class TaskExecutor {
    public static void postDelayed(Runnable task, long delayMillis) {
        // The task runs on the UI thread, so it must not block.
        ThreadUtils.runInUIThreadDelayed(task, delayMillis);
    }
}
