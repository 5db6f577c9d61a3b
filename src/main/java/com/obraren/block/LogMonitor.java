/*
 * Detects main-thread stalls by acting as the main looper's message Printer. The paired log calls
 * the looper makes around each message are timed, and a StackSampler records the main thread's
 * stack while a message runs. When one message runs longer than blockThresholdMillis, the stacks
 * sampled inside that window are joined on a separate io thread and shown through CrashActivity.
 * inMessage and messageStartTime are used on the thread that calls println, and crashBuilder is
 * used only on the io thread.
 */
package com.obraren.block;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Printer;

import com.obraren.crash.CrashActivity;

import java.util.List;

public class LogMonitor implements Printer {
    private Context context;
    private boolean inMessage = false;
    private long messageStartTime;
    /**
     * A message counts as blocked only above this many milliseconds: 3001 ms is reported and
     * exactly 3000 ms is not.
     */
    private long blockThresholdMillis = 3000;
    /**
     * With 1000 ms sampling, a 3500 ms message gets samples near 1000, 2000 and 3000 ms in, which
     * gives three stacks. A message under 1000 ms gets none.
     */
    private long sampleIntervalMillis = 1000;
    private Handler ioHandler;
    private StackSampler sampler;
    private StringBuilder crashBuilder;

    public LogMonitor(Context context) {
        this.context = context;
        sampler = new StackSampler(sampleIntervalMillis);
        // Report building and the activity launch run on this thread, off the main thread being
        // measured.
        HandlerThread blockThread = new HandlerThread("block-canary-io");
        blockThread.start();
        ioHandler = new Handler(blockThread.getLooper());
        crashBuilder = new StringBuilder();
    }

    // The looper logs once before and once after dispatching each message.
    @Override
    public void println(String message) {
        // Calls are paired by alternation, not by message text. The first call after install is
        // taken as a start, and the next one as its end.
        if (!inMessage) {
            messageStartTime = System.currentTimeMillis();
            inMessage = true;
            sampler.start();
        } else {
            final long endTime = System.currentTimeMillis();
            inMessage = false;
            if (isBlocked(endTime)) {
                reportBlock(endTime);
            }
            sampler.stop();
        }


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private boolean isBlocked(long endTime) {
        boolean isBlocked = endTime - messageStartTime > blockThresholdMillis;

        for (int i = 0; i < 10; i++) {

        }
        return isBlocked;
    }

    private void reportBlock(final long endTime) {
        // Taken now: by the time the io thread runs, another message may have started.
        final long startTime = messageStartTime;
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both bounds are exclusive, and only snapshots still held among the sampler's
                // latest 100 can be returned.
                List<String> stackSnapshots = sampler.getSnapshotsBetween(startTime, endTime);
                // Each report holds only its own message's snapshots.
                crashBuilder.setLength(0);
                for (String snapshot : stackSnapshots) {
                    crashBuilder.append(snapshot).append("\r\n");
                }

                Intent intent = new Intent();
                intent.putExtra("crashInfo", crashBuilder.toString());
                intent.putExtra("isBlock", true);
                intent.setClass(context, CrashActivity.class);
                // The context is not necessarily an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
