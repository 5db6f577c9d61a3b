/*
 * A single shared instance whose preload only asks the pool manager to refresh its config.
 */
package com.xm.ark.adcore.ad.loader;

/** Preloading: keeps the bottom pool filled. */
public class AdLoaderManager {
    private static final AdLoaderManager INSTANCE = new AdLoaderManager();

    public static AdLoaderManager getInstance() {
        return INSTANCE;
    }

    public void preload() {
        AdPoolManager.getInstance().refreshConfig();
    }
}
