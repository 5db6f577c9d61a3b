/*
 * Wraps one ad of one source. Its config item gives the preset price, priority, weight and cache
 * flag, and load asks the source, whose first answer alone is kept. A success reaches the parent
 * layer's onLoaderReady only when that layer is a BaseLoaderScheduler, while a failure reaches any
 * parent's postLoadFailed. The pre and next links form the layer's chain, which destroy follows
 * forward, and the statistics bean carries this loader's session id, the position's id and the
 * source type.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.SceneUtil;

/**
 * One ad of one source: loads through its source, links into its layer's chain (pre/next), and
 * once loaded can be cached and shown.
 */
public class AdLoader {
    public boolean hasCallBackADLoadORADFailed;
    public boolean loadSucceed;
    /**
     * True once the first answer arrived or the layer's timeout marked the loader; after that
     * onLoaded and onLoadFailed do nothing.
     */
    public boolean mHasLoadResult;
    /**
     * Set by the layer's timeout together with mHasLoadResult, so a late answer from the source is
     * dropped.
     */
    public boolean isTimeOut;

    private final AdSource source;
    private final PositionConfigBean.PositionConfigItem item;
    private final String positionId;
    private final int positionType;
    private final int cacheExpireMinutes;
    /**
     * A new id per loader; the statistics bean and getSourceSessionId both use it.
     */
    private final String sessionId = SceneUtil.newSessionId();
    private final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
    private AdWorker targetWorker;
    private AdWorker showCacheAdWorker;
    private AdStratifyGroup parentGroup;
    private AdLoader preLoader, nextLoader;
    private int currentIndex;
    private boolean parentHasProcess;
    private boolean hasTransferShow;
    private boolean bottomAdPoolCache, highEcpmPoolCache, adCodeSharePoolCache;
    private long cacheTime;
    private double ecpm;
    private long bidTimeoutMillis;
    private boolean destroyed;

    /**
     * positionId is the item's adId, while the statistics bean gets the position's own id, which
     * is what getSceneAdId returns.
     */
    public AdLoader(AdSource source, PositionConfigBean.PositionConfigItem item, PositionConfigBean position, AdWorker worker) {
        this.source = source;
        this.item = item;
        this.positionId = item.adId;
        this.positionType = position.adPositionType;
        this.cacheExpireMinutes = position.cacheExpireMinutes;
        this.targetWorker = worker;
        statisticsAdBean.setSessionId(sessionId);
        statisticsAdBean.setAdPosId(position.positionId);
        statisticsAdBean.setSourceId(source.getSourceType());
    }

    /** Asks the source for the ad; the answer comes back through onLoaded or onLoadFailed. */
    public void load() {
        source.load(this);
    }

    public void onLoaded(double ecpm) {
        // Only the first answer counts, and none after destroy, so a loader reaches its layer at
        // most once.
        if (destroyed || mHasLoadResult) {
            return;
        }
        this.ecpm = ecpm;
        statisticsAdBean.setTrueEcpm(ecpm);
        loadSucceed = true;
        mHasLoadResult = true;
        // Other kinds of parent group are not told of a success, though the load still counts
        // through loadSucceed.
        if (parentGroup instanceof BaseLoaderScheduler) {
            ((BaseLoaderScheduler) parentGroup).onLoaderReady(this);
        }
    }

    public void onLoadFailed(String message) {
        if (destroyed || mHasLoadResult) {
            return;
        }
        mHasLoadResult = true;
        // After disconnect there is no parent, and the failure reaches no layer.
        if (parentGroup != null) {
            parentGroup.postLoadFailed(this);
        }
    }

    public void show(Activity activity) {
        // Marked before the source is asked, so collectLoaders and canPreload skip this loader
        // even if showing fails.
        hasTransferShow = true;
        source.show(this, activity);
    }

    public PositionConfigBean.PositionConfigItem getItem() {
        return item;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getSceneAdId() {
        return statisticsAdBean.getAdPosId();
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceSessionId() {
        // Source type and session id joined by a colon: type A and session s1 give A:s1.
        return source.getSourceType() + ":" + sessionId;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public double getEcpm() {
        // The loaded price once a load succeeded, the config price otherwise: with a config ecpm
        // of 10 and a load at 12.5 this gives 12.5, but 10 before the load or after a failure.
        return loadSucceed ? ecpm : item.ecpm;
    }

    /** The price the config gives, before any load. */
    public double getEcpmByProperty() {
        return item.ecpm;
    }

    public int getPriorityS() {
        return item.priorityS;
    }

    public int getWeightL() {
        return item.weightL;
    }

    public boolean isSupportCache() {
        return item.supportCache;
    }

    public int getCacheExpireTime() {
        return cacheExpireMinutes;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setBottomAdPoolCache() {
        bottomAdPoolCache = true;
    }

    public boolean isBottomAdPoolCache() {
        return bottomAdPoolCache;
    }

    public boolean isHighEcpmPoolCache() {
        return highEcpmPoolCache;
    }

    public boolean isAdCodeSharePoolCache() {
        return adCodeSharePoolCache;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker worker) {
        targetWorker = worker;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public void setShowCacheAdWorker(AdWorker worker) {
        showCacheAdWorker = worker;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public AdStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdStratifyGroup group) {
        parentGroup = group;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader loader) {
        nextLoader = loader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader loader) {
        preLoader = loader;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    /** Leaves its chain and its group. */
    public void disconnect() {
        // Only this loader's own links are cleared; neighbours that point to it keep doing so.
        preLoader = null;
        nextLoader = null;
        parentGroup = null;
    }

    /** A bidding loader waits no longer than its layer does. */
    public void fixBidAlgorithmStatistics(long layerTimeoutMillis) {
        // Stores the layer's timeout as this loader's bid wait.
        bidTimeoutMillis = layerTimeoutMillis;
    }

    public long getBidTimeoutMillis() {
        return bidTimeoutMillis;
    }

    public void destroy() {
        // Marks this loader and, through the next links, every later one in the chain; earlier
        // loaders stay live.
        destroyed = true;
        if (nextLoader != null) {
            nextLoader.destroy();
        }
    }

    @Override
    public String toString() {
        return source.getSourceType() + "/" + positionId + " ecpm " + getEcpm();
    }
}
