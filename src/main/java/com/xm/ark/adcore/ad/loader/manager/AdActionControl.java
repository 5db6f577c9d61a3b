package com.xm.ark.adcore.ad.loader.manager;

import android.app.Activity;

import com.xm.ark.base.ActivityLifecycleAdapter;

/** Counts the app's started activities, so ad actions know whether the app is in front. */
public class AdActionControl extends ActivityLifecycleAdapter {
    private static final AdActionControl INSTANCE = new AdActionControl();
    /**
     * Counts started activities minus stopped ones; it is never below zero.
     */
    private int started;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public boolean isAppInForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so a stop without a matching start cannot drive the count negative.
        started = Math.max(0, started - 1);
    }
}
