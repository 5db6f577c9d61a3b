/*
 * Lifecycle callbacks that remember the most recently resumed activity in a static weak reference,
 * which any code can read through getTopActivity.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;

import com.xm.ark.base.ActivityLifecycleAdapter;

import java.lang.ref.WeakReference;

/** Keeps the app's top (last resumed) activity. */
public class ActivityLifecycleTracker extends ActivityLifecycleAdapter {
    /**
     * Static, so every tracker instance shares it. Being weak, it never keeps an activity alive,
     * and get() returns null once the reference is cleared.
     */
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
        // Clears only when the destroyed activity is the remembered one, so destroying a
        // background activity keeps the current top.
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }
}
