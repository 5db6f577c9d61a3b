package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A cached pool for short background jobs. */
public class CommonCachedExecutors {
    /**
     * Threads are made as needed and reused, so many jobs at once mean many threads.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runInThread(Runnable task) {
        POOL.execute(task);
    }
}
