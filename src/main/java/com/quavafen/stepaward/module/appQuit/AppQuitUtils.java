package com.quavafen.stepaward.module.appQuit;

import android.app.Activity;

/** When the user last left the app and from which page, to welcome them back. */
public class AppQuitUtils {
    /**
     * leftAt holds the time the app was last left, or 0 while the user is in the app.
     */
    private static long leftAt;
    private static String leftFrom;

    public static void onLeaveApp(Activity activity) {
        leftAt = System.currentTimeMillis();
        leftFrom = activity.getClass().getName();
    }

    public static void onBackToApp(Activity activity) {
        // Only the time is cleared; leftFrom still names the last page left.
        leftAt = 0;
    }

    public static long getLeftAt() {
        return leftAt;
    }

    public static String getLeftFrom() {
        return leftFrom;
    }
}
