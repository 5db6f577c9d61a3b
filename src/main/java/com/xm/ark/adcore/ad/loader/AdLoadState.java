package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;

/**
 * Where one load of a worker stands: its chain, whether a layer filled, and whether the load has
 * finished. Its handler answers the steps of the load; the worker drives it through begin,
 * layerFilled, allFailed and preparing, and hears the end once through onLoadFinished.
 */
public class AdLoadState {
    public boolean finishing;
    public String cacheKey;
    public String logPrefix;
    public String positionKey;
    public boolean initialized;
    public boolean stratifyEnabled;
    public boolean filled;
    public boolean stopped;
    public boolean finished;
    public boolean preparing;
    public AdStratifyGroup stratifyGroup;

    private final AdWorker worker;
    private final LoadCallback handler;
    private boolean reported;

    public AdLoadState(AdWorker worker, AdStratifyGroup stratifyGroup, boolean stratifyEnabled) {
        this.worker = worker;
        this.stratifyGroup = stratifyGroup;
        this.stratifyEnabled = stratifyEnabled;
        // A null group leaves the keys null and the log prefix empty rather than failing.
        this.positionKey = stratifyGroup == null ? null : stratifyGroup.getPositionKey();
        this.cacheKey = stratifyGroup == null ? null : stratifyGroup.cacheKey;
        this.logPrefix = stratifyGroup == null ? "" : stratifyGroup.logPrefix;
        this.initialized = true;
        // Built last, so this is fully set when it is handed over.
        this.handler = new AdLoadStateHandler(this);
    }

    /**
     * Builds the worker's layered chain from the position config (a cache-only chain for the
     * bottom pool) and the state of its load.
     */
    public static AdLoadState create(AdWorker worker, AdRequest request, PositionConfigBean config,
                                     boolean cacheOnly, long timeoutMillis) {
        // Must come first: BaseLoaderScheduler copies the bid flag from the request in its
        // constructor.
        request.setBidStrategy(config.isBidStrategy());
        // cacheOnly wins over the bid strategy.
        BaseLoaderScheduler first = cacheOnly ? new CacheAdLoader(request, config)
                : config.isBidStrategy() ? new BiddingLoader(request, config) : new NormalLoader(request, config);
        // Overrides the timeout the scheduler took from the request's strategy config.
        first.setTimeoutMillis(timeoutMillis);
        first.setPositionConfig(config);
        return new AdLoadState(worker, first, AdConfigManager.getInstance().isStratifyEnabled());
    }

    /** Shows the chain's best ready ad on the activity. */
    public void show(android.app.Activity activity) {
        // Floor price 0, so any ready ad qualifies.
        stratifyGroup.showOnActivity(activity, 0);
    }

    /** Starts the chain; false when there was nothing to load. */
    public boolean begin() {
        return handler.onBeforeShow();
    }

    public void layerFilled() {
        handler.getFinishTask().run();
    }

    public void allFailed() {
        handler.onLoadFailed();
    }

    /** An ad is about to show: the layered load ends here. */
    public void preparing() {
        handler.onPreparing();
    }

    /** The best loaded ad of the chain, first layer first. */
    public AdLoader currentLoader() {
        // pollLoader(false) only looks; nothing is taken from the group.
        for (AdStratifyGroup group = stratifyGroup; group != null; group = group.getParent()) {
            AdLoader loader = group.pollLoader(false);
            if (loader != null) {
                return loader;
            }
        }
        return null;
    }

    public boolean isFilled() {
        for (AdStratifyGroup group = stratifyGroup; group != null; group = group.getParent()) {
            if (group.isFilled()) {
                return true;
            }
        }
        return false;
    }

    public void finishStratify() {
        finish();
    }

    public void finishDirect() {
        finish();
    }

    private void finish() {
        finished = true;
        // reported lets onLoadFinished fire at most once, however often finishStratify or
        // finishDirect run; finished is set each time.
        if (!reported) {
            reported = true;
            worker.onLoadFinished(filled);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isInvalid() {
        return worker.isDestroyed();
    }

    public void clearLoaders(boolean destroy) {
        if (stratifyGroup != null) {
            stratifyGroup.clearLoaders(destroy);
        }
    }
}
