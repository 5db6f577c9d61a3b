package com.quavafen.stepaward.module.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdLoadListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.WallpaperPrefs;

/** The app's dynamic wallpaper: whether it is set, and the ads of its pages. */
public class WallpaperManager {
    private static final WallpaperManager INSTANCE = new WallpaperManager();

    public static WallpaperManager getInstance() {
        return INSTANCE;
    }

    /** Whether the app has set its dynamic wallpaper. */
    public boolean isEnabled(Context context) {
        // A null context, or no saved wallpaper value, counts as not enabled.
        return context != null && !TextUtils.isEmpty(WallpaperPrefs.getWallpaper(context));
    }

    /** Loads the ad of the source position through the ad SDK and shows it once loaded. */
    public AdWorker showAd(Activity activity, int source) {
        // Without an activity no ad is loaded, and the caller gets null.
        if (activity == null) {
            return null;
        }
        // A one-element array lets the listener reach the worker built in the same statement,
        // which a plain local could not.
        AdWorker[] worker = new AdWorker[1];
        // The source number becomes the string id of the ad position.
        worker[0] = new AdWorker(activity, new SceneAdRequest(String.valueOf(source)), new AdWorkerParams(),
                new AdLoadListenerAdapter() {
                    @Override
                    public void onAdLoaded() {
                        // Shown on the activity that asked for it, once the load succeeds.
                        worker[0].show(activity);
                    }
                });
        worker[0].load();
        // Returned at once, before loading ends, so the caller holds the worker.
        return worker[0];
    }
}
