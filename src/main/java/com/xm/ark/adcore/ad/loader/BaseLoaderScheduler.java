/*
 * Runs one layer of a worker's chain. startLoading arms a timeout and loads either every loader at
 * once or just the head, and each answer goes through onLoaderDone. Once all loaders have
 * answered, which the timeout forces, finishLayer picks the best loaded ad. A filled layer tells
 * the worker; otherwise the parent layer is started, and with no parent the worker hears that
 * every layer failed. Showing and polling look at this layer first, then up through its parents.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.LoaderManager;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A layer that loads its loaders, one after another or all at once, until each has a result or
 * the layer times out; then it keeps the best (ecpm, then priority, then weight) or, when none
 * loaded, hands the load to the next layer.
 */
public abstract class BaseLoaderScheduler extends BaseAdPositionLoader {
    protected boolean cacheEnabled;
    protected LoaderManager.ResultEntry platformResult;
    /**
     * Kept in one field so finishLayer can cancel the same Runnable that startLoading posted.
     */
    private final Runnable timeoutTask = this::onTimeout;

    public BaseLoaderScheduler(AdRequest requestParams, PositionConfigBean positionConfig) {
        super(requestParams);
        this.positionConfig = positionConfig;
        this.bidStrategy = requestParams.isBidStrategy();
        // Only the starting timeout; AdLoadState.create sets it again through setTimeoutMillis.
        this.timeoutMillis = requestParams.getStrategyConfig().getTimeoutMillis();
    }

    public boolean isPreloadable() {
        return true;
    }

    protected boolean canPreload(AdLoader loader) {
        return !loader.isHasTransferShow();
    }

    @Override
    public void startLoading() {
        // Makes startLoading do nothing while a load runs, after the layer finished, or after
        // destroy.
        if (destroyed || requesting || finished) {
            return;
        }
        requesting = true;
        // When checkBetterLoader reports true, or the chain is empty, the layer finishes at once
        // without loading or arming the timer.
        if (checkBetterLoader(null)) {
            finishLayer();
            return;
        }
        if (isEmpty()) {
            finishLayer();
            return;
        }
        // Armed before any load starts, so a source that never answers still ends the layer.
        ThreadUtils.runInUIThreadDelayed(timeoutTask, timeoutMillis);
        if (parallel) {
            for (AdLoader loader : chain()) {
                loader.load();
            }
        } else {
            headLoader.load();
        }
    }

    /** A loader of this layer loaded its ad. */
    protected void onLoaderReady(AdLoader loader) {
        loader.markParentHasProcess();
        onLoaderDone(loader);
    }

    @Override
    protected void onLoaderFailed(AdLoader loader) {
        onLoaderDone(loader);
    }

    @Override
    protected void onLoadFailed(AdLoader loader) {
        onLoaderDone(loader);
    }

    private void onLoaderDone(AdLoader loader) {
        if (finished || destroyed) {
            return;
        }
        // In waterfall mode a success does not stop the chain: with A, B, C, whatever A answers, B
        // loads next, and the best is picked only when all have answered.
        if (!parallel && loader.getNextLoader() != null && !loader.getNextLoader().mHasLoadResult) {
            loader.getNextLoader().load();
            return;
        }
        for (AdLoader each : chain()) {
            if (!each.mHasLoadResult) {
                return;
            }
        }
        finishLayer();
    }

    private void onTimeout() {
        // Each loader still waiting is marked timed out and answered, so a late answer from its
        // source is dropped.
        for (AdLoader loader : chain()) {
            if (!loader.mHasLoadResult) {
                loader.isTimeOut = true;
                loader.mHasLoadResult = true;
                failLoaderAsync(loader);
            }
        }
    }

    private void finishLayer() {
        if (finished) {
            return;
        }
        finished = true;
        requesting = false;
        ThreadUtils.cancelInUIThread(timeoutTask);
        Map<String, Double> results = new HashMap<>();
        for (AdLoader loader : chain()) {
            // Keyed by source type, so of two loaders with the same source the later in the chain
            // wins; a loaded one gives its ecpm, e.g. 8.0, and a failed or timed-out one gives -1.
            results.put(loader.getSource().getSourceType(), loader.loadSucceed && !loader.isTimeOut ? loader.getEcpm() : -1d);
        }
        AdLoader best = findBestLoadedLoader(chain());
        filled = filled || best != null;
        distributeResults(results, this);
        if (filled) {
            worker.onLayerFilled(this);
        } else if (parent != null) {
            markGroupFailed(headLoader);
            parent.startLoading();
        } else {
            markGroupFailed(headLoader);
            requestNext();
        }
    }

    /** The whole chain failed: the worker reports it. */
    @Override
    protected void requestNext() {
        worker.onAllLayersFailed(logPrefix);
    }

    @Override
    public boolean isReady() {
        AdStratifyGroup group = this;
        while (group != null) {
            if (group.pollLoader(false) != null) {
                return true;
            }
            group = group.getParent();
        }
        return false;
    }

    @Override
    public AdLoader pollLoader(boolean del) {
        AdLoader best = findBestLoadedLoader(chain());
        if (best != null && del) {
            removeLoader(best);
        }
        return best;
    }

    @Override
    public void showOnActivity(Activity activity, int floorPrice) {
        onDisplay(activity, floorPrice);
    }

    /** Shows this chain's best loaded ad if it pays at least the floor price. */
    public void onDisplay(Activity activity, int floorPrice) {
        AdStratifyGroup group = this;
        // Climbs from this layer through its parents to the first one holding a loaded ad.
        while (group != null && group.pollLoader(false) == null) {
            group = group.getParent();
        }
        AdLoader best = group == null ? null : group.pollLoader(false);
        // AdLoadState.show passes a floor of 0; with a floor of 8, a best ecpm of 5.0 is refused.
        if (best == null || best.getEcpm() < floorPrice) {
            showNotifyListener(new ErrorInfo(-1, best == null ? "no ad ready" : "ecpm under the floor price"));
            return;
        }
        best.show(activity);
        // Called as soon as the source is asked to show, not when the source confirms it.
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    /** The loaders of this layer in chain order. */
    protected List<AdLoader> chain() {
        List<AdLoader> list = new ArrayList<>();
        // Stops at the first loader already listed, so a looped next link cannot make the walk
        // endless.
        for (AdLoader loader = headLoader; loader != null && !list.contains(loader); loader = loader.getNextLoader()) {
            list.add(loader);
        }
        return list;
    }
}
