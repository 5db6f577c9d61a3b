package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager2;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.LoaderManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

import unnamed.StatisticsReporter;

/**
 * 分层
 */
public abstract class AdStratifyGroup {
    protected final int level;
    protected final String positionKey;

    @Nullable
    protected IAdListener2 listener;

    protected boolean initialized;

    protected AdLoader headLoader, tailLoader;

    private final int maxLoaders;

    // 父层级
    protected AdStratifyGroup parent;

    protected boolean requesting;

    /**
     * 是否被销毁
     */
    protected boolean destroyed;

    public String logPrefix;

    protected String groupKey;
    public String cacheKey;

    protected final String workerName;
    protected List<AdLoader> loaders;

    protected boolean stratifyEnabled;

    protected long timeoutMillis;

    protected boolean finished;

    protected final Context context;
    protected StringBuffer logBuffer;
    protected AdRequest.StrategyConfig adConfig;

    protected boolean lazyLoad;
    /**
     * 是否是并行请求
     */
    protected boolean parallel;
    @Nullable
    protected final String sceneId;

    protected boolean filled;
    protected boolean bidRecorded;

    protected final String adSource;
    protected final AdWorkerParams workerParams;

    protected Map<String, LoaderManager.ResultEntry> loaderResults;

    public AdStratifyGroup(AdRequest param) {
        worker = param.getWorker();
        groupKey = param.getGroupKey();
        level = param.getLevel();
        positionKey = param.getPositionKey();
        adSource = param.getAdSource();
        workerName = worker.getWorkerName();
        listener = param.getListener();
        workerParams = param.getWorkerParams();
        context = param.getContext();
        maxLoaders = param.getMaxLoaders();
        adConfig = param.getStrategyConfig();

        requesting = false;
        cacheKey = worker.getCacheKeyPrefix() + StringDecoder.decode("");
        loaders = new ArrayList<>();
        stratifyEnabled = AdConfigManager.getInstance().isStratifyEnabled();
        logBuffer = new StringBuffer();

        lazyLoad = param.isLazyLoad();
        parallel = param.isParallel();
        sceneId = param.getSceneId();
    }

    protected final AdWorker worker;

    public void setParent(AdStratifyGroup group) {
        if (group.getClass() != getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        parent = group;
    }

    public AdStratifyGroup getParent() {
        return parent;
    }

    protected void postLoadFailed(AdLoader loader) {
        ThreadUtils.runInUIThread(() -> notifyLoadFailed(loader), false);
    }

    private void notifyLoadFailed(AdLoader loader) {
        if (loader.hasCallBackADLoadORADFailed) {
            return;
        }
        loader.markParentHasProcess();
        loader.hasCallBackADLoadORADFailed = true;

        onLoaderFailed(loader);

        if (bidRecorded) {
            long bidWinTime = System.currentTimeMillis();
            BidRecordManager.getInstance().notifyLoaded(false, loader.getStatisticsAdBean().getSessionId(), loader.getSourceSessionId(),
                    loader.getStatisticsAdBean().getAdPosId(), loader.getPositionId(), loader.getPositionType(),
                    loader.getStatisticsAdBean().getTrueEcpm(), loader.getStatisticsAdBean().getSourceId(), false, bidWinTime);
        }
    }

    protected abstract void onLoaderFailed(AdLoader loader);

    protected void addObserver(Observer observer) {

    }

    public void destroy() {
        destroyed = true;
        listener = null;
        if (parent != null) {
            parent.destroy();
        }
    }

    public abstract void startLoading();

    public abstract void showOnActivity(Activity activity, int floorPrice);

    public abstract boolean isReady();

    protected AdLoader requestLoader(boolean option, boolean extraOption) {
        return worker.obtainLoader(option, extraOption);
    }

    protected AdLoader requestPrimaryLoader(boolean option) {
        return requestLoader(option, false);
    }

    /**
     * 在列表中获取到符合指定的loader集合
     */
    protected AdLoader[] collectLoaders(AdLoader loader, boolean excludeFilled) {
        return AdLoaderFactory.collectLoaders(positionKey, worker, loader, excludeFilled, false);
    }

    /**
     * 获取一个最优loader
     */
    @Nullable
    public abstract AdLoader pollLoader(boolean del);

    /**
     * 列表为空
     */
    protected boolean isEmpty() {
        return headLoader == null;
    }

    protected ResultCallback getResultCallback() {
        return null;
    }

    protected abstract void requestNext();

    protected void failLoaderAsync(AdLoader loader) {
        ThreadUtils.runInUIThread(() -> failLoaderInUi(loader), false);
    }

    private void failLoaderInUi(AdLoader loader) {
        if (loader.hasCallBackADLoadORADFailed) {
            return;
        }
        loader.markParentHasProcess();
        loader.hasCallBackADLoadORADFailed = true;
        onLoadFailed(loader);
    }

    protected abstract void onLoadFailed(AdLoader loader);

    private void unlinkLoader(AdLoader loader, boolean convert) {
        if (loader == null) {
            return;
        }
        AdStratifyGroup parentLoaderGroup = loader.getParentAdLoaderStratifyGroup();
        if (parentLoaderGroup == this) {
            AdLoader findLoader = headLoader;
            if (loader != headLoader) {
                while (findLoader != null && findLoader != loader) {
                    findLoader = findLoader.getNextLoader();
                }
                // 找不到
                if (findLoader == headLoader) {
                    findLoader = null;
                }
            }
            if (findLoader != null) {
                if (findLoader == headLoader) {
                    headLoader = findLoader.getNextLoader();
                } else if (findLoader == tailLoader) {
                    tailLoader = findLoader.getPreLoader();
                    if (findLoader.getPreLoader() != null) {
                        findLoader.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (findLoader.getPreLoader() != null) {
                        findLoader.getPreLoader().setNextLoader(findLoader.getNextLoader());
                    }
                    if (findLoader.getNextLoader() != null) {
                        findLoader.getNextLoader().setPreLoader(findLoader.getPreLoader());
                    }
                }
                findLoader.setPreLoader(null);
                findLoader.setNextLoader(null);
            }
            if (convert) {
                loader.disconnect();
            }
            return;
        }
        // 上下文不同
        if (parentLoaderGroup != null) {
            parentLoaderGroup.unlinkLoader(loader, convert);
        } else {
            // loader彻底没有上下文
            if (loader.getPreLoader() != null || loader.getNextLoader() != null) {
                logBuffer.append(StringDecoder.decode(""));
                logBuffer.append(StringDecoder.decode(""));
            }
        }
    }

    public void removeLoader(AdLoader loader) {
        detachLoader(loader, true);
    }

    public void appendLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        if (headLoader == null) {
            headLoader = loader;
        } else {
            tailLoader.setNextLoader(loader);
            loader.setPreLoader(tailLoader);
        }
        tailLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    public void insertLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        if (loader == headLoader) {
            return;
        }
        logBuffer.append(StringDecoder.decode(""));
        detachLoader(loader, false);
        if (headLoader != null) {
            headLoader.setPreLoader(loader);
            loader.setNextLoader(headLoader);
            if (headLoader.getNextLoader() == null) {
                tailLoader = headLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            tailLoader = loader;
        }
        headLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    protected AdLoader getLoaderAfter(AdLoader loader, boolean overwrite) {
        return AdLoaderFactory.findNextLoader(positionKey, worker, loader, overwrite);
    }

    protected AdLoader getWorkerLoader(String id, int index) {
        return worker.findLoader(id, groupKey, index);
    }

    /**
     * 取出列表中未展示且已加载成功的最优loader（依次比较ecpm、优先级、权重）
     */
    protected AdLoader findBestLoadedLoader(List<AdLoader> list) {
        AdLoader best = null;
        if (list != null && list.size() != 0) {
            for (AdLoader item : list) {
                if (!item.isHasTransferShow() && item.loadSucceed && (best == null
                        || best.getEcpm() < item.getEcpm() || best.getEcpm() == item.getEcpm()
                        && (best.getPriorityS() < item.getPriorityS()
                        || best.getPriorityS() == item.getPriorityS() && best.getWeightL() < item.getWeightL()))) {
                    best = item;
                }
            }
        }
        return best;
    }

    /**
     * 指定loader之前（权重不超过它）的loader是否都已有结果且没有有效的成功结果
     */
    protected boolean isPreviousLoadersFailed(AdLoader loader) {
        AdLoader cur = headLoader;
        while (cur != loader) {
            if (!cur.mHasLoadResult) {
                return false;
            }
            if (cur.loadSucceed && !cur.isTimeOut) {
                return false;
            }
            cur = cur.getNextLoader();
            if (cur == null || cur.getWeightL() > loader.getWeightL()) {
                break;
            }
        }
        return true;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public boolean allFailed() {
        AdLoader loader = headLoader;
        while (loader != null) {
            if (!loader.mHasLoadResult) {
                return false;
            }
            if (loader.loadSucceed) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public boolean isHeadLoader(AdLoader loader) {
        AdLoader currentAds = pollLoader(false);
        return currentAds != null && currentAds == loader;
    }

    public String getPositionKey() {
        return positionKey;
    }

    /**
     * 是否已完成
     */
    public boolean isFinished() {
        return finished;
    }

    public boolean isFilled() {
        return filled;
    }

    public boolean isBidRecorded() {
        return bidRecorded;
    }

    public AdLoader getBestLoader() {
        return pollLoader(true);
    }

    public String getGroupKey() {
        return groupKey;
    }

    public int getLevel() {
        return level;
    }

    public AdWorker getWorker() {
        return worker;
    }

    protected boolean isCachedInWorker() {
        return getWorker() != null && getWorker().isGroupCached(groupKey);
    }

    protected int indexOfLoader(AdLoader loader) {
        AdLoader cur = headLoader;
        if (cur == null) {
            return -1;
        }
        int index = 0;
        while (cur != null && cur != loader) {
            cur = cur.getNextLoader();
            index++;
        }
        return index;
    }

    /**
     * 检查缓存或广告池中是否有更优的loader
     * <p>
     * return boolean;true:已换成更优的loader;false:无需做处理
     */
    protected boolean checkBetterLoader(final AdLoader loader) {
        if (worker == null) {
            return false;
        }
        if (!worker.isCacheEnabled()) {
            String log = logPrefix + StringDecoder.decode("");
            return false;
        }
        AdLoader cached = AdCacheManager2.getInstance().findCachedLoader(worker.getCacheType(), worker.getCachePositionId(), worker.getCacheTag(), false);
        if (cached == null) {
            String log = logPrefix + StringDecoder.decode("");
            boolean poolSupport = AdPoolManager.getInstance().isPositionAllowed(worker.getCachePositionId(), AdCacheManager.getPoolConfig(worker.getCachePositionId()));
            if (loader == null && poolSupport) {
                String poolLog = logPrefix + StringDecoder.decode("");
                // 池中获取
                AdLoader poolLoader = AdCacheManager2.getPoolInstance().takePoolLoader(worker.getPoolKey());
                if (poolLoader != null) {
                    String poolLoaderLog = logPrefix + StringDecoder.decode("") + poolLoader.getPositionId()
                            + StringDecoder.decode("") + poolLoader.getEcpmByProperty();
                    logBuffer.append(StringDecoder.decode(""));
                    this.setHeadLoader(poolLoader);
                    filled = true;
                    return true;
                }
            } else if (!poolSupport) {
                String poolLog = StringDecoder.decode("") + worker.getCachePositionId()
                        + StringDecoder.decode("");
            }
            return false;
        }
        if (cached.getTargetWorker() != worker) {
            String log = logPrefix + StringDecoder.decode("");
            if (loader == null) {
                AdLoader takenLoader = AdCacheManager2.getInstance().takeCachedLoader(worker.getCacheType(), worker.getCachePositionId(), worker.getCacheTag());
                if (takenLoader != null) {
                    String configLog = logPrefix + StringDecoder.decode("");
                    logBuffer.append(StringDecoder.decode(""));
                    setHeadLoader(takenLoader);
                    filled = true;
                    return true;
                }
            } else if (loader.getEcpm() < cached.getEcpm()) {
                String ecpmLog = logPrefix + StringDecoder.decode("");
                AdLoader cacheLoader = AdCacheManager2.getInstance().takeCachedLoader(worker.getCacheType(), worker.getCachePositionId(), worker.getCacheTag());
                if (cacheLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(loader);
                    cacheLoader(workerName, loader);
                    if (loader.getTargetWorker() != null) {
                        loader.getTargetWorker().unbindLoader(loader.getSessionId(), loader);
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    setHeadLoader(cacheLoader);
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        String log = logPrefix + StringDecoder.decode("");
        return false;
    }

    /**
     * -1<  --- 1>
     */
    protected int compareLoaders(AdLoader a, AdLoader b) {
        if (a == null || b == null) {
            if (a != null && b == null) {
                return 1;
            } else if (a == null && b != null) {
                return -1;
            } else {
                return 0;
            }
        } else {
            if (a.getEcpm() == b.getEcpm()) {
                if (a.getPriorityS() == b.getPriorityS()) {
                    if (a.getWeightL() > b.getWeightL()) {
                        return 1;
                    } else {
                        return -1;
                    }
                } else {
                    // 不等
                    return a.getPriorityS() > b.getPriorityS() ? 1 : -1;
                }
            } else {
                // 不等
                return a.getEcpm() > b.getEcpm() ? 1 : -1;
            }
        }
    }

    public void cacheLoader(String adPositionId, AdLoader loader) {
        worker.cacheLoader(adPositionId, loader);
    }

    /**
     * @param convert 移除后是否断开loader
     */
    public void detachLoader(AdLoader loader, boolean convert) {
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        unlinkLoader(loader, convert);
    }

    protected void showNotifyListener(ErrorInfo errorInfo) {
        IAdListener2 listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onAdShowFailed(errorInfo);
    }

    public void setHeadLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""));
        headLoader = loader;
        tailLoader = loader;
        if (loader.getParentAdLoaderStratifyGroup() != this) {
            logBuffer.append(StringDecoder.decode(""));
            removeLoader(loader);
            headLoader = loader;
            tailLoader = loader;
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    public void clearLoaders(boolean destroy) {
        AdLoader cur = this.headLoader;
        if (cur == null) {
            return;
        }
        if (destroy) {
            cur.destroy();
        }
        this.headLoader = null;
    }

    protected boolean isProcessed(AdLoader loader) {
        return loader.isParentHasProcess();
    }

    protected void markGroupFailed(AdLoader loader) {
        getWorker().markGroupFailed(groupKey);
    }

    /**
     * 检查loader链是否都已处理；发现环时断开并上报
     */
    public boolean validateChain() {
        AdLoader loader = headLoader;
        AdLoader last = null;
        Set<AdLoader> duplicatedSet = new HashSet<>();
        while (loader != null) {
            if (!isProcessed(loader)) {
                return false;
            }
            if (duplicatedSet.contains(loader)) {
                logBuffer.append(StringDecoder.decode(""));
                logChainUntil(headLoader, loader);
                logBuffer.append(StringDecoder.decode(""));
                // The loop is closed by the link from the loader walked last.
                if (last != null) {
                    last.setNextLoader(null);
                }
                StatisticsReporter.report(1, logBuffer.toString());
                return true;
            }
            duplicatedSet.add(loader);
            last = loader;
            loader = loader.getNextLoader();
        }
        return true;
    }

    protected void logChainUntil(AdLoader until, AdLoader lastLoader) {
        AdLoader loader = until;
        while (loader != null) {
            logBuffer.append(loader.getPositionId());
            logBuffer.append(StringDecoder.decode(""));
            if (loader == lastLoader) {
                loader = null;
            } else {
                loader = loader.getNextLoader();
            }
        }
    }

    public int countLoaders() {
        AdLoader loader = headLoader;
        int size = 0;
        while (loader != null) {
            loader = loader.getNextLoader();
            size++;
        }
        return size;
    }

    public int getMaxLoaders() {
        return maxLoaders;
    }

    protected void checkEmptyGroup() {
        if (parent == null && validateChain()) {
            String reason = logPrefix + StringDecoder.decode("");
            requestNext();
        }
    }

    protected void distributeResults(Map<String, Double> results, AdStratifyGroup childGroup) {
        LoaderManager.ResultEntry entry = null;
        double maxEcpm = 0, averageEcpm = 0;
        String maxEcpmName = StringDecoder.decode("");
        Map<String, LoaderManager.ResultEntry> resultMap = null;
        if (results.size() > 0) {
            resultMap = new HashMap<>();
            double sum = 0;
            int effectiveCount = 0;
            for (Map.Entry<String, Double> sourceResult : results.entrySet()) {
                double ecpm = sourceResult.getValue();
                String sourceId = sourceResult.getKey();
                // 小于0的不参与统计
                if (ecpm < 0) {
                    continue;
                }
                effectiveCount += 1;
                if (maxEcpm < ecpm) {
                    maxEcpm = ecpm;
                    maxEcpmName = sourceId;
                }
                sum += ecpm;
            }
            if (sum > 0) {
                averageEcpm = sum / effectiveCount;
            }
            results.put(StringDecoder.decode(""), averageEcpm);

            for (Map.Entry<String, Double> sourceResult : results.entrySet()) {
                String sourceId = sourceResult.getKey();
                String sourceName = sourceId;
                if (StringDecoder.decode("").equals(sourceId)) {
                    sourceName = StringDecoder.decode("");
                }
                LoaderManager.ResultEntry resultEntry = null;
                if (childGroup != null) {
                    double ecpm = sourceResult.getValue();
                    boolean isVirtual = false;
                    if (ecpm < 0) {
                        // 小于0时使用最大ecpm
                        isVirtual = true;
                        ecpm = maxEcpm;
                    }
                    String logTemp = logPrefix + StringDecoder.decode("") + sceneId + StringDecoder.decode("") + sourceName + StringDecoder.decode("") + ecpm + StringDecoder.decode("");
                    resultEntry = LoaderManager.createResultEntry(sceneId, ecpm, sourceId);
                    if (entry == null || sourceId.equals(maxEcpmName)) {
                        entry = resultEntry;
                    }
                    if (resultEntry == null) {
                        String tempLog = logPrefix + StringDecoder.decode("") + sceneId + StringDecoder.decode("") + sourceName + StringDecoder.decode("") + ecpm + StringDecoder.decode("");
                        AdConfigManager.getInstance().markIdRequested(childGroup.getPositionKey());
                    } else {
                        resultEntry.maxEcpm = maxEcpm;
                        resultEntry.averageEcpm = averageEcpm;
                        if (isVirtual) {
                            resultEntry.maxEcpmSourceId = maxEcpmName;
                        }
                        String resultLog = logPrefix + StringDecoder.decode("") + sceneId + StringDecoder.decode("") + sourceName + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + resultEntry.toLogString();
                    }
                }
                resultMap.put(sourceId, resultEntry);
            }
        }
        loaderResults = resultMap;
        if (entry == null) {
            entry = LoaderManager.ResultEntry.create(sceneId, maxEcpm, averageEcpm, maxEcpmName);
        }

        if (getWorker() != null) {
            // 放入worker
            getWorker().putGroupResult(this.groupKey, entry);
        }
        AdStratifyGroup group = childGroup;
        while (group != null) {
            group.loaderResults = resultMap;
            group = group.parent;

            if (group instanceof BaseLoaderScheduler) {
                ((BaseLoaderScheduler) group).platformResult = entry;
            }
        }
    }
}
