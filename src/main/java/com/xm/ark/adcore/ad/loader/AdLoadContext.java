package com.xm.ark.adcore.ad.loader;

/** Hears of every loader created while a chain is built. */
public interface AdLoadContext {
    /**
     * Called from AdLoadHelper.createResult right after construction, only when a loader was made.
     */
    void onLoaderCreated(AdLoader loader);
}
