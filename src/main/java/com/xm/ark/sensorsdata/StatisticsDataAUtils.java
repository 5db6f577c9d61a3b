package com.xm.ark.sensorsdata;

/** The SDK's own tracking of the app: started once init has set it up. */
public class StatisticsDataAUtils {
    private static boolean initialized;
    private static boolean started;

    public static void init() {
        initialized = true;
    }

    public static void start() {
        // Before init, start leaves it stopped; calling start again after init starts it.
        started = initialized;
    }

    public static boolean isStarted() {
        return started;
    }
}
