/*
 * Keeps one shared tracker whose start takes effect only after init has run, while privacy mode is
 * passed straight to the analytics helper rather than stored here.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.xm.ark.sensorsdata.SensorsDataHelper;

/** The SDK's statistics: set up by init, running once started, silent in privacy mode. */
public class StatisticsTracker {
    private static StatisticsTracker instance;
    private boolean initialized;
    private boolean started;

    /**
     * The context is not used; the lock keeps two first callers from creating two instances.
     */
    public static synchronized StatisticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsTracker();
        }
        return instance;
    }

    public void init() {
        initialized = true;
    }

    public void start() {
        // Copies the init flag, so a start before init leaves the tracker stopped, and start has
        // to be called again after init.
        started = initialized;
    }

    public boolean isStarted() {
        return started;
    }

    public void setPrivacyMode(boolean enabled) {
        SensorsDataHelper.getInstance().setPrivacyMode(enabled);
    }
}
