package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Keeps the app's top (last resumed) activity. */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private final SceneAdParams params;

    public ActivityLifecycleTracker(SceneAdParams params) {
        this.params = params;
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
