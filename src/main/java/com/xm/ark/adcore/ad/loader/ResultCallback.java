package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.loader.manager.LoaderManager;

/** Hears a layer's result. */
public interface ResultCallback {
    /**
     * Receives a layer's ResultEntry, which holds its ecpm, best ecpm and average ecpm.
     */
    void onResult(LoaderManager.ResultEntry entry);
}
