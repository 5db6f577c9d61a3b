package com.noah.tool.launch;

import android.app.Application;

import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * The app's start, step by step: preInit, initRouter, then initSdk, which starts the ad SDK with
 * the params createSceneAdParams builds.
 */
public abstract class LaunchInitializer {
    private String scene;

    public abstract SceneAdParams createSceneAdParams(Application application);

    /** The app's scene changed (such as a page it moved to). */
    public void onSceneChanged(String sceneName) {
        // The name is kept as given; getScene returns null until the first change.
        scene = sceneName;
    }

    public String getScene() {
        return scene;
    }

    public void preInit(Application application) {
    }

    public void initRouter(Application application) {
    }

    public void initSdk(Application application, boolean appInForeground) {
        // createSceneAdParams is called on every initSdk, so each call builds its params anew.
        AdSdk.init(application, createSceneAdParams(application));
    }
}
