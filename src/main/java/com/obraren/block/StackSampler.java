/*
 * Periodically records the main thread's stack trace on its own handler thread while a monitored
 * message runs. start schedules the first sample one interval later, and each sample reschedules
 * itself while running is true; stop cancels the pending sample. Samples go into an
 * insertion-ordered map keyed by capture time and capped at maxSnapshots. getSnapshotsBetween
 * reads that map under the same lock to return formatted stacks for a time window. The map is
 * written by the sampler thread and read by other threads, such as the LogMonitor io thread.
 */
package com.obraren.block;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class StackSampler {
    /**
     * Stamps each returned snapshot with its capture time as month-day and time with milliseconds.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
    /**
     * Keyed by System.currentTimeMillis at capture. A LinkedHashMap keeps insertion order, so its
     * first key is the oldest entry for eviction. A second sample in the same millisecond would
     * replace the first one instead of adding an entry.
     */
    private Map<Long, String> stackSnapshots;
    private int maxSnapshots;
    private long intervalMillis;
    private Handler samplerHandler;
    /**
     * Written by start and stop on the caller's thread and read by sampleTask on the sampler
     * thread.
     */
    protected AtomicBoolean running = new AtomicBoolean(false);

    public StackSampler(long intervalMillis) {
        stackSnapshots = new LinkedHashMap<>();
        maxSnapshots = 100;
        this.intervalMillis = intervalMillis;
        HandlerThread samplerThread = new HandlerThread("block-canary-sampler");
        samplerThread.start();
        samplerHandler = new Handler(samplerThread.getLooper());
    }

    public void start() {
        // A second start while already running is ignored, so the current schedule keeps its
        // timing.
        if (running.get()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        running.set(true);
        // Clears a leftover queued sample before posting, so an earlier run's pending sample isn't
        // queued alongside the new one.
        samplerHandler.removeCallbacks(sampleTask);
        // The first sample comes one interval after start, so messages shorter than intervalMillis
        // leave no snapshot.
        samplerHandler.postDelayed(sampleTask, intervalMillis);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void stop() {
        if (!running.get()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        running.set(false);
        // Removes only the queued sample. A sample already running finishes, sees running as false
        // and does not repost.
        samplerHandler.removeCallbacks(sampleTask);

        for (int i = 0; i < 10; i++) {

        }
    }

    private Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            // Reads the main thread's stack from the sampler thread, giving a view of what the
            // main thread is executing at that moment.
            Thread mainThread = Looper.getMainLooper().getThread();
            StackTraceElement[] stackTrace = mainThread.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                sb.append(stackTraceElement.toString()).append("\n");
            }
            // Locked because getSnapshotsBetween iterates the same map from another thread.
            synchronized (stackSnapshots) {
                try {
                    // Keep at most maxSnapshots entries, dropping the oldest one.
                    if (stackSnapshots.size() == maxSnapshots) {
                        stackSnapshots.remove(stackSnapshots.keySet().iterator().next());
                    }
                    stackSnapshots.put(System.currentTimeMillis(), sb.toString());

                } finally {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            }
            // Reposting only while running is how stop ends the chain of samples.
            if (running.get()) {
                samplerHandler.postDelayed(sampleTask, intervalMillis);
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };

    public List<String> getSnapshotsBetween(long start, long end) {
        List<String> snapshots = new ArrayList<>();
        synchronized (stackSnapshots) {
            for (Long time : stackSnapshots.keySet()) {
                // Entries come out oldest first, in stored order. Each one is the formatted time,
                // a blank line, and then the stack with one frame per line.
                if (start < time && time < end) {
                    snapshots.add(DATE_FORMAT.format(time) + "\r\n\r\n" + stackSnapshots.get(time));
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return snapshots;
    }
}
