/*
 * Posts runnables to one Handler on the main looper, created at class load. post is simply
 * postDelayed with zero delay.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable action) {
        postDelayed(action, 0);
    }

    public static void postDelayed(Runnable action, long delayMillis) {
        mainHandler.postDelayed(action, delayMillis);
    }
}
