package com.xm.ark.adcore.ad.loader;

/** The steps of a worker's load that its state handler answers. */
interface LoadCallback {
    /** What to run when a layer has filled. */
    Runnable getFinishTask();

    /**
     * Answers AdLoadState.allFailed.
     */
    void onLoadFailed();

    /** Starts loading; false when there is nothing to load. */
    boolean onBeforeShow();

    void onAdLoaded();

    void onPreparing();
}
