/*
 * Stand-in for the accessibility guide SDK's GuideHelper (com.imusic.ringshow), which no registry
 * serves: it runs a guide's steps one after another on the main thread and tells the listener.
 */
package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.imusic.ringshow.accessibilitysuper.ui.GuideParams;

import unnamed.GuideDanmaku;

public class GuideHelper {
    private final int stepMillis;
    private final int startDelayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GuideDanmaku.Listener listener;
    private boolean running;

    public GuideHelper(int stepMillis, int startDelayMillis) {
        this.stepMillis = stepMillis;
        this.startDelayMillis = startDelayMillis;
    }

    public void setListener(GuideDanmaku.Listener listener) {
        this.listener = listener;
    }

    public void start(Activity activity, GuideParams params) {
        stop();
        running = true;
        listener.onGuideStart();
        String[] steps = params.getSteps();
        for (int i = 0; i < steps.length; i++) {
            final String step = steps[i];
            final boolean last = i == steps.length - 1;
            handler.postDelayed(() -> {
                listener.onGuideStep(step);
                if (last) {
                    running = false;
                    listener.onGuideFinish(true);
                }
            }, startDelayMillis + (long) i * stepMillis);
        }
        if (steps.length == 0) {
            running = false;
            listener.onGuideFinish(true);
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (running) {
            running = false;
            listener.onGuideFinish(false);
        }
    }
}
