/*
 * Carries one worker's request for a position. Its fixed parts are the worker, context, listener,
 * params, keys and ids; its per-layer parts are the group key, level, bid and parallel flags, and
 * strategy. A lower layer gets copy(), a shallow clone with its own StrategyConfig, and
 * setPriority then gives it its level and group key.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

/** What a layer of a worker's chain is built from; each lower layer gets a copy of it. */
public class AdRequest implements Cloneable {
    private final AdWorker worker;
    private final Context context;
    private final IAdListener2 listener;
    private final AdWorkerParams workerParams;
    private final String positionKey;
    private final String sceneId;
    private final String requestId;
    private String groupKey;
    private String adSource;
    /**
     * Starts at level 1 to match the initial group key.
     */
    private int level = 1;
    /**
     * Fixed at 20; no method here changes it.
     */
    private int maxLoaders = 20;
    private boolean lazyLoad;
    private boolean parallel;
    private boolean bidStrategy;
    private StrategyConfig strategyConfig;

    /** The position's load strategy: its key, the source it asks for, and its timeout. */
    public static class StrategyConfig {
        private final String positionKey;
        private final String adSource;
        /**
         * The one mutable part, so each layer's copy can get its own timeout.
         */
        private long timeoutMillis;

        public StrategyConfig(String positionKey, String adSource, long timeoutMillis) {
            this.positionKey = positionKey;
            this.adSource = adSource;
            this.timeoutMillis = timeoutMillis;
        }

        public String getPositionKey() {
            return positionKey;
        }

        public String getAdSource() {
            return adSource;
        }

        public long getTimeoutMillis() {
            return timeoutMillis;
        }

        public void setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }
    }

    public AdRequest(AdWorker worker, Context context, IAdListener2 listener, AdWorkerParams workerParams,
                     String positionKey, String sceneId, String requestId, long timeoutMillis) {
        this.worker = worker;
        this.context = context;
        this.listener = listener;
        this.workerParams = workerParams;
        this.positionKey = positionKey;
        this.sceneId = sceneId;
        this.requestId = requestId;
        // Level 1's key: position p gives p#1.
        this.groupKey = positionKey + "#1";
        // No ad source is set at first; copies pass on whatever adSource holds.
        this.strategyConfig = new StrategyConfig(positionKey, null, timeoutMillis);
    }

    public AdRequest copy() {
        try {
            // The clone is shallow: worker, context, listener and params are shared with the
            // original, and the flags, level and group key are copied as they stand.
            AdRequest copy = (AdRequest) clone();
            // A fresh StrategyConfig, so setting the copy's timeout leaves the original layer's
            // timeout alone.
            copy.strategyConfig = new StrategyConfig(positionKey, adSource, strategyConfig.getTimeoutMillis());
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class is Cloneable, so this only wraps a checked exception that is not expected
            // to be thrown.
            throw new IllegalStateException(e);
        }
    }

    /** The priority of the layer, which is its level; each level has its own group key. */
    public void setPriority(int priority) {
        // setPriority(3) on position p gives level 3 and group key p#3; the old key is replaced,
        // not extended.
        level = priority;
        groupKey = positionKey + "#" + priority;
    }

    public void setBidStrategy(boolean bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public void setParallel(boolean parallel) {
        this.parallel = parallel;
    }

    public AdWorker getWorker() {
        return worker;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public int getLevel() {
        return level;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public String getAdSource() {
        return adSource;
    }

    public IAdListener2 getListener() {
        return listener;
    }

    public AdWorkerParams getWorkerParams() {
        return workerParams;
    }

    public Context getContext() {
        return context;
    }

    public int getMaxLoaders() {
        return maxLoaders;
    }

    public StrategyConfig getStrategyConfig() {
        return strategyConfig;
    }

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    public boolean isParallel() {
        return parallel;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getRequestId() {
        return requestId;
    }
}
