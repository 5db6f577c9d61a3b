/*
 * The worker resolves its position id from the product id and picks a config, either the stored
 * position config or a bottom-pool item's own. It passes that config, with a new AdRequest, to an
 * AdLoadState that drives the layered chain. The chain calls back onLayerFilled, onAllLayersFailed
 * and onLoadFinished; the last of these caches a filled loader and tells the listener. show uses
 * the state's current loader, falling back to the shared LoaderCache.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoadState;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdRequest;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager2;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.cache.LoaderCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.LoaderManager;
import com.xm.ark.adcore.core.bean.BottomAdPoolItemBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads and shows the ad of one position: builds the position's layered chain from its config,
 * reports loaded or failed to its listener, keeps the ready loader in the cache, and shows the
 * best ready ad on an activity. A bottom-pool worker only fills the pool.
 */
public class AdWorker {
    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final IAdListener2 listener;
    /**
     * Holds results by group key, filled by putGroupResult; a group counts as cached while it has
     * a result and is absent from failedGroups.
     */
    private final Map<String, LoaderManager.ResultEntry> groupResults = new HashMap<>();
    private final Set<String> failedGroups = new HashSet<>();
    private String positionId;
    /**
     * Empty until start or loadBottomPoolItem sets it; for a normal worker it becomes the position
     * type as a string.
     */
    private String poolKey = "";
    private boolean bottomPool;
    /**
     * Null until start passes its config check. show, obtainLoader and destroy test it, but the
     * chain callbacks read it directly, so they assume a load has begun.
     */
    private AdLoadState state;
    private boolean showPending, showing, shown, closed, destroyed;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener2 listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
        // May be non-numeric, in which case configTimeout looks up config 0.
        this.positionId = AdConfigManager.getInstance().getPositionIdForProduct(request.getAdProductId());
    }

    /** Loads the position's ad from the saved position config. */
    public void load() {
        // Looks up the config by the id resolved in the constructor; an id with no stored config
        // reaches start as null and fails there.
        start(AdCacheManager.getPoolConfig(positionId), false);
    }

    /** Loads a bottom-pool item into the pool. */
    public void loadBottomPoolItem(BottomAdPoolItemBean item) {
        // Both fields are set before start, because start reads bottomPool to decide whether to
        // keep this pool key or use the position type.
        bottomPool = true;
        poolKey = item.getPoolKey();
        start(item.getPositionConfig(), true);
    }

    private void start(PositionConfigBean config, boolean cacheOnly) {
        // A missing or empty ad config ends the load at once: the id is marked requested, the
        // listener hears onAdFailed, and no state is created.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            AdConfigManager.getInstance().markIdRequested(positionId);
            if (listener != null) {
                listener.onAdFailed("no config for position " + positionId);
            }
            return;
        }
        // The config's id replaces the resolved one, so later cache keys and messages use it.
        positionId = config.positionId;
        if (!bottomPool) {
            poolKey = String.valueOf(config.getAdPositionType());
        }
        // The timeout is computed here and computed again for the state; each call re-parses the
        // id.
        AdRequest adRequest = new AdRequest(this, context, listener, params, positionId, request.getAdProductId(),
                SceneUtil.newSessionId(), configTimeout());
        state = AdLoadState.create(this, adRequest, config, cacheOnly, configTimeout());
        state.begin();
    }

    private long configTimeout() {
        int id;
        try {
            id = Integer.parseInt(positionId);
        } catch (NumberFormatException e) {
            id = 0;
        }
        // For example, id "123" reads config 123's timeout, while "abc" falls back to config 0.
        return AdConfigManager.getInstance().getConfigById(id).loadTimeoutMillis;
    }

    /** Shows the best ready ad: the chain's own, else one cached for the position. */
    public void show(Activity activity) {
        // Set first so isShowPending is already true while preparing runs.
        showPending = true;
        if (state != null) {
            state.preparing();
        }
        // The chain's own loader wins; the cache is tried only when there is no state or the state
        // has no current loader.
        if (state != null && state.currentLoader() != null) {
            showing = true;
            state.show(activity);
        } else {
            // Makes two attempts on the shared LoaderCache, both keyed by the position id; the
            // second runs only if the first returns null.
            AdLoader cached = ((LoaderCache) AdCacheManager2.getInstance()).pollLoader(positionId);
            if (cached == null) {
                cached = ((LoaderCache) AdCacheManager2.getInstance()).getLoader(positionId, false);
            }
            if (cached == null) {
                if (listener != null) {
                    listener.onAdShowFailed(new ErrorInfo(-1, "no ad ready for " + positionId));
                }
                // Clears the pending flag on this early return, because the end of the method is
                // not reached.
                showPending = false;
                return;
            }
            showing = true;
            // Binds the cached loader to this worker before it shows.
            cached.setShowCacheAdWorker(this);
            cached.show(activity);
            if (listener != null) {
                listener.onAdShowed();
            }
        }
        // Both show paths reach here, so shown means show was called, not that the ad confirmed
        // its display.
        shown = true;
        showPending = false;
    }

    // What the chain asks of its worker.

    public void onLayerFilled(AdStratifyGroup group) {
        state.layerFilled();
    }

    public void onAllLayersFailed(String reason) {
        state.allFailed();
    }

    /** The load ended once: a ready loader goes to the cache, the listener hears the result. */
    public void onLoadFinished(boolean filled) {
        // A false filled flag, or a state with no current loader, counts as a failure.
        AdLoader ready = filled ? state.currentLoader() : null;
        // Bottom-pool results are not cached here, but the listener is still told.
        if (ready != null && !bottomPool) {
            cacheLoader(positionId, ready);
        }
        if (listener == null) {
            return;
        }
        if (ready != null) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailed("no ad filled for " + positionId);
        }
    }

    public void cacheLoader(String adPositionId, AdLoader loader) {
        // Bottom-pool workers store under the pool key, which marks the loader as a bottom-pool
        // loader; other workers put it in the shared cache under adPositionId.
        if (bottomPool) {
            AdCachePool.getInstance().storeBottomLoader(poolKey, loader);
        } else {
            ((LoaderCache) AdCacheManager2.getInstance()).putLoader(adPositionId, loader);
        }
    }

    public String getWorkerName() {
        return positionId;
    }

    public String getCacheKeyPrefix() {
        return bottomPool ? "pool_" : "cache_";
    }

    public AdLoader obtainLoader(boolean loadedOnly, boolean includeShown) {
        AdLoader loader = state == null ? null : state.currentLoader();
        // Hides a loader that has already transferred its show unless includeShown is true.
        return loader != null && (includeShown || !loader.isHasTransferShow()) ? loader : null;
    }

    /** The worker's index-th loader of that ad id in the layer of groupKey. */
    public AdLoader findLoader(String id, String groupKey, int index) {
        // seen counts only loaders matching both id and group, because && stops before seen++;
        // e.g. index 1 returns the second match.
        int seen = 0;
        for (AdLoader loader : AdLoaderFactory.collectLoaders(positionId, this, null, false, true)) {
            AdStratifyGroup group = loader.getParentAdLoaderStratifyGroup();
            if (loader.getPositionId().equals(id) && group != null && group.getGroupKey().equals(groupKey)
                    && seen++ == index) {
                return loader;
            }
        }
        return null;
    }

    public boolean isCacheEnabled() {
        return !bottomPool;
    }

    public int getCacheType() {
        return bottomPool ? 1 : 0;
    }

    public String getCachePositionId() {
        return positionId;
    }

    public String getCacheTag() {
        return request.getAdProductId();
    }

    public String getPoolKey() {
        return poolKey;
    }

    public void unbindLoader(String sessionId, AdLoader loader) {
        // Clears the link only while the loader still points at this worker, so another worker's
        // binding is left alone.
        if (loader.getTargetWorker() == this) {
            loader.setTargetWorker(null);
        }
    }

    public boolean isGroupCached(String groupKey) {
        // failedGroups is never emptied, so once a group is marked failed it is never reported as
        // cached again by this worker.
        return groupResults.containsKey(groupKey) && !failedGroups.contains(groupKey);
    }

    public void markGroupFailed(String groupKey) {
        failedGroups.add(groupKey);
    }

    public void putGroupResult(String groupKey, LoaderManager.ResultEntry entry) {
        groupResults.put(groupKey, entry);
    }

    public LoaderManager.ResultEntry getGroupResult(String groupKey) {
        return groupResults.get(groupKey);
    }

    public boolean isShowPending() {
        return showPending;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Whether the loader can still be shown from the cache. */
    public boolean isCacheAvailable(AdLoader loader) {
        // All three must hold: the loader loaded successfully, has not transferred its show, and
        // has not expired according to CacheEntry.
        return loader.loadSucceed && !loader.isHasTransferShow() && !CacheEntry.isLoaderExpired(loader);
    }

    public String getWorkerInfo() {
        return "worker " + positionId + (bottomPool ? " pool " + poolKey : "");
    }

    public void destroy() {
        // Also sets closed, so isClosed is true after destroy; the state object itself is kept.
        destroyed = true;
        closed = true;
        // Only the stratify group is torn down; a worker that never started has no state and just
        // sets its flags.
        if (state != null && state.stratifyGroup != null) {
            state.stratifyGroup.destroy();
        }
    }
}
