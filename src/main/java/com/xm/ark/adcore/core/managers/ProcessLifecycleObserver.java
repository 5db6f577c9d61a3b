package com.xm.ark.adcore.core.managers;

import com.xm.ark.adcore.ad.loader.manager.AdActionControl;

/** Whether the app's process is in front, from the activities the SDK counts. */
public class ProcessLifecycleObserver {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    /**
     * False before init, whatever AdActionControl reports.
     */
    public static boolean isForeground() {
        return initialized && AdActionControl.getInstance().isAppInForeground();
    }
}
