/*
 * Creates a LogMonitor and installs it as the main looper's message logger, replacing any logger
 * set earlier, so each dispatched message gets timed.
 */
package com.obraren.block;

import android.content.Context;

public class LogMonitorInstaller {
    public static void install(Context context) {

        LogMonitor logMonitor = new LogMonitor(context);
        android.os.Looper.getMainLooper().setMessageLogging(logMonitor);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
