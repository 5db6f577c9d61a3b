package com.quavafen.stepaward.base.utils;

import android.content.Context;

import com.xm.ark.adcore.core.AdSdk;

/** The app's SDKs for a scene: with the ad SDK up, its ads are preloaded. */
public class SdkInitUtils {
    private static String scene;

    public static void init(Context context, String sceneName) {
        // The scene is kept even when the ad SDK is not up yet; nothing is preloaded then.
        scene = sceneName;
        if (AdSdk.isInitialized()) {
            AdSdk.preloadAds();
        }
    }

    public static String getScene() {
        return scene;
    }
}
