package com.xm.ark.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts the app's started activities, so ad actions know whether the app is in front. */
public class AdActionControl implements Application.ActivityLifecycleCallbacks {
    private static final AdActionControl INSTANCE = new AdActionControl();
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
        started = Math.max(0, started - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
