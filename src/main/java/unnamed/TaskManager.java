/*
 * Once start has run, refreshes the ad pool config on the main thread every ten minutes, without
 * end, by having each run schedule the next.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdPoolManager;
import com.xm.ark.base.utils.thread.ThreadUtils;

/** The ad SDK's recurring task: refreshes the bottom pool every ten minutes once started. */
public class TaskManager {
    private static final long PERIOD_MILLIS = 10 * 60 * 1000L;
    private static final TaskManager INSTANCE = new TaskManager();
    private boolean started;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so racing callers cannot start two refresh chains; the first refresh comes one
     * full period, 600000 ms, after start.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        schedule();
    }

    private void schedule() {
        ThreadUtils.runInUIThreadDelayed(() -> {
            AdPoolManager.getInstance().refreshConfig();
            schedule();
        }, PERIOD_MILLIS);
    }
}
