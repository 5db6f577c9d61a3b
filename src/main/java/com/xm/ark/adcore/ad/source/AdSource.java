package com.xm.ark.adcore.ad.source;

import android.app.Activity;

import com.xm.ark.adcore.ad.loader.AdLoader;

/** An ad network the SDK loads ads from, named by its source type. */
public interface AdSource {
    /**
     * Cache queries compare their source name against this value.
     */
    String getSourceType();

    /** Loads the loader's ad, answering through loader.onLoaded(ecpm) or loader.onLoadFailed(message). */
    void load(AdLoader loader);

    /** Shows the loader's loaded ad on the activity. */
    void show(AdLoader loader, Activity activity);
}
