package com.obraren.step_obraren.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.web.WebLaunchDispatcher;
import com.quavafen.wallpaper.receiver.ChargeReceiver;
import com.xm.ark.base.ActivityLifecycleAdapter;

import unnamed.ActivityLifecycleService;

/**
 * The app: starts the router, the ad SDK through its initializer, the web launch chain and the
 * charge receiver, and tells the activity lifecycle service (found through the router) when the
 * app comes back or leaves and when activities come and go.
 */
public class StepAwardApplication extends Application {
    private final SceneAdInitializer initializer = new SceneAdInitializer();

    @Override
    public void onCreate() {
        super.onCreate();
        // The router is set up before the initializer steps and before any service lookup in the
        // callbacks.
        ARouter.init(this);
        initializer.preInit(this);
        initializer.initRouter(this);
        // Foreground state is read once, as the app starts.
        initializer.initSdk(this, isInForeground());
        WebLaunchDispatcher.loadHandlers(this);
        ChargeReceiver.register(this);
        // Registered in onCreate, before any activity starts, so the started count begins at zero
        // with no start missed.
        registerActivityLifecycleCallbacks(new VisibilityCallbacks());
    }

    private static boolean isInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // A lower importance is closer to the user, so foreground or anything above it counts.
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** The first started activity brings the app back; the last stopped one takes it away. */
    private static class VisibilityCallbacks extends ActivityLifecycleAdapter {
        /**
         * Activities started and not yet stopped; the callbacks all come on the main thread.
         */
        private int started;

        private static ActivityLifecycleService service() {
            // Looked up on each event; the result may be null, and every caller checks it.
            return ARouter.getInstance().navigation(ActivityLifecycleService.class);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityLifecycleService service = service();
            if (service != null) {
                service.onActivityCreated(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ActivityLifecycleService service = service();
            // The count moves even with no service, so it stays right. E.g. A starts (0→1,
            // backToApp), B starts (1→2), A stops (2→1), B stops (1→0, leaveApp).
            if (started++ == 0 && service != null) {
                service.backToApp(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ActivityLifecycleService service = service();
            if (--started == 0 && service != null) {
                service.leaveApp(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityLifecycleService service = service();
            if (service != null) {
                service.onActivityDestroyed(activity);
            }
        }
    }
}
