package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListenerAdapter;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.BottomAdPoolItemBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告池管理器：负责加载底层广告池，并在缓存不足时延迟重试
 */
public class AdPoolManager {

    private static final String logTag = StringDecoder.decode("");
    private static final AdPoolManager instance = new AdPoolManager();
    // ==================== 核心字段 ====================
    private BottomAdPoolConfig config;           // 广告池配置
    private boolean delayPending = false;        // 是否正在延迟刷新
    private final AtomicInteger retryCount = new AtomicInteger(0);  // 重试计数

    private final ReadWriteLock lock = new ReentrantReadWriteLock();  // 读写锁
    private final Set<Integer> positionTypes = new HashSet<>();  // 位置类型集合
    private int maxRetry = 2;  // 最大重试次数
    private final Map<String, Integer> loadCounts = new HashMap<>();  // 加载计数
    private final AtomicBoolean loading = new AtomicBoolean(false);  // 加载状态

    private AdPoolManager() {
    }  // 私有构造 - 单例

    /**
     * 调度重试
     */
    private void scheduleRetry() {
        int current = retryCount.incrementAndGet();
        if (current >= maxRetry) {
            String maxRetryMsg = StringDecoder.decode("") + maxRetry + StringDecoder.decode("");
            retryCount.set(0);
        } else {
            scheduleRefresh(30000);  // 30 秒后重试
            String retryScheduledMsg = StringDecoder.decode("") + current + StringDecoder.decode("") + maxRetry;
        }
    }

    /**
     * 增加加载计数（线程安全）
     */
    private void incrementLoadCount(String key) {
        lock.writeLock().lock();
        try {
            int currentCount = loadCounts.get(key) != null ? loadCounts.get(key) + 1 : 1;
            loadCounts.put(key, currentCount);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 从成功列表中统计广告位置类型，用于后续加载维护
     */
    private void collectPositionTypes(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> items = config.successList;
        positionTypes.clear();
        if (items != null) {
            for (PositionConfigBean item : items) {
                int positionType = item.getAdPositionType();
                positionTypes.add(positionType);
                String newPositionLog = StringDecoder.decode("") + positionType;
            }
        }
    }

    /**
     * 获取缓存广告数量
     */
    private int getCachedAdCount(int positionType) {
        return AdCachePool.getInstance().getCacheCount(String.valueOf(positionType), false);
    }

    /**
     * 检查是否已经足够加载（线程安全）
     */
    private boolean hasEnoughLoads(String key, int positionType) {
        try {
            lock.readLock().lock();
            Integer currentLoads = loadCounts.get(key);
            return (currentLoads != null ? currentLoads : 0) >= getMinCacheCount(positionType);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 判断是否需要缓存（缓存数量小于 minCacheAdCount）
     */
    private boolean needsCache(int adPositionType) {
        int cachedCount = getCachedAdCount(adPositionType);
        int minCacheCount = getMinCacheCount(adPositionType);
        boolean needsLoad = cachedCount < minCacheCount;

        String needsCacheMsg = StringDecoder.decode("") + adPositionType +
                StringDecoder.decode("") + cachedCount +
                StringDecoder.decode("") + minCacheCount +
                StringDecoder.decode("") + needsLoad;

        return needsLoad;
    }

    /**
     * 获取单例实例
     */
    public static AdPoolManager getInstance() {
        return instance;
    }

    /**
     * 是否待刷新
     */
    private boolean isDelayPending() {
        return delayPending;
    }

    /**
     * 执行广告池加载流程
     */
    public void loadBottomPool() {
        // 前置检查 - 确保配置已加载
        if (config == null) {
            String configNullMsg = StringDecoder.decode("");
            return;
        }

        // 前置检查 - 如果正在加载，跳过本次请求
        if (isLoading()) {
            String loadingMsg = StringDecoder.decode("");
            return;
        }

        // 前置检查 - 如果正在延迟刷新，跳过本次请求
        if (isDelayPending()) {
            String delayMsg = StringDecoder.decode("");
            return;
        }

        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = collectAllConfigItems(config);

        if (!items.isEmpty()) {
            startLoading(items);
        } else {
            String noItemsMsg = StringDecoder.decode("");
        }
    }

    /**
     * 更新配置
     *
     * @param bottomAdPoolConfig 配置数据
     */
    public void updateConfig(HighEcpmPositionConfigBean bottomAdPoolConfig) {
        if (bottomAdPoolConfig == null) {
            return;
        }
        this.config = new BottomAdPoolConfig(bottomAdPoolConfig.successItems, bottomAdPoolConfig.errorItems);

        String configLog = StringDecoder.decode("");
        // 从 successList 中收集所有广告位置类型
        collectPositionTypes(config);

        // 根据各位置的最小缓存数计算最大重试次数
        for (Integer positionType : positionTypes) {
            int totalAttempts = getMinCacheCount(positionType) + 2;
            maxRetry = Math.max(maxRetry, totalAttempts);
        }

    }

    /**
     * 刷新配置
     * 需要时先从接口获取高价位置配置，再加载广告池
     */
    public void refreshConfig() {
        if (shouldFetchHighEcpmConfig()) {
            String expiredMsg = StringDecoder.decode("");
            HighEcpmConfigLoader.getInstance().requestConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                    loadBottomPool();
                }

                @Override
                public void onFail(String message) {
                    loadBottomPool();
                }
            });
        } else {
            loadBottomPool();
        }
    }

    /**
     * 判断指定场景下的广告位置
     * - 如果该位置在配置中且场景列表不为空，结果为场景列表是否不包含当前场景
     * - 如果场景列表为空或未配置该位置，返回 true
     *
     * @param sceneId      广告场景 ID
     * @param positionBean 位置配置
     * @return 未配置或当前场景不在列表中时为 true，当前场景在列表中时为 false
     */
    public boolean isPositionAllowed(String sceneId, PositionConfigBean positionBean) {
        GlobalConfigBean globalConfigBean = AdCacheManager.getGlobalConfig();

        if (positionBean == null || globalConfigBean == null ||
                globalConfigBean.basePoolConfigList == null || globalConfigBean.basePoolConfigList.size() == 0) {
            String allowMsg = StringDecoder.decode("");
            return true;
        }

        if (AdSdk.isDebug()) {
            StringBuilder basePoolLog = new StringBuilder();
            basePoolLog.append(StringDecoder.decode(""));
            for (GlobalConfigBean.BasePoolConfig config : globalConfigBean.basePoolConfigList) {
                basePoolLog.append(StringDecoder.decode(""));
                basePoolLog.append(config.positionType);
                basePoolLog.append(StringDecoder.decode(""));
                if (config.allowedSceneIds != null) {
                    for (String allowedSceneId : config.allowedSceneIds) {
                        basePoolLog.append(allowedSceneId);
                        basePoolLog.append(StringDecoder.decode(""));
                    }
                }
                basePoolLog.append(StringDecoder.decode(""));
            }
            basePoolLog.toString();
        }

        int positionType = positionBean.getAdPositionType();
        // 遍历 positionList 找到对应位置类型的配置
        for (GlobalConfigBean.BasePoolConfig positionConfig : globalConfigBean.basePoolConfigList) {
            if (positionType == positionConfig.positionType) {
                List<String> allowedScenes = positionConfig.allowedSceneIds;
                // allowedSceneIds 为空或 null 时，返回 true
                if (allowedScenes == null || allowedScenes.isEmpty()) {
                    String emptyConfigMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                    return true;
                }
                // 配置了 allowedSceneIds 时，结果为当前 sceneId 是否不在列表中
                boolean sceneNotListed = !positionConfig.allowedSceneIds.contains(sceneId);

                String checkMsg = StringDecoder.decode("") + sceneId + StringDecoder.decode("") + positionType + StringDecoder.decode("") + sceneNotListed;

                return sceneNotListed;
            }
        }

        // 未在配置中找到该位置，返回 true
        String noConfigMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("");
        return true;
    }

    /**
     * 判断是否正在加载
     */
    private boolean isLoading() {
        return loading.get();
    }

    private int getMinCacheCount(int positionType) {
        // 首先在 successList 中查找
        if (config != null && config.successList != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : config.successList) {
                if (positionType == item.getAdPositionType()) {
                    int minCacheCount = item.minCacheAdCount;
                    String cacheCountLog = StringDecoder.decode("") + positionType + StringDecoder.decode("") + minCacheCount;
                    return minCacheCount;
                }
            }
        }

        // 然后在 errorList 中查找（用于日志记录）
        if (config != null && config.errorList != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : config.errorList) {
                if (positionType == item.getAdPositionType()) {
                    String errorLog = StringDecoder.decode("") + item.getAdPoolId() + StringDecoder.decode("") + item.errorMsg + StringDecoder.decode("");
                    return 0;
                }
            }
        }

        String notFoundLog = StringDecoder.decode("") + positionType + StringDecoder.decode("");
        return 0;
    }

    /**
     * 收集 successList 和 errorList 中所有需要加载的广告配置
     *
     * @param config BottomAdPoolConfig 实例
     * @return 所有广告配置列表
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectAllConfigItems(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> allItems = new LinkedList<>();

        // 从 successList 中收集
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successItems = config.successList;
        if (successItems != null && !successItems.isEmpty()) {
            allItems.addAll(successItems);
        }

        // 从 errorList 中收集
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorItems = config.errorList;
        if (errorItems != null && !errorItems.isEmpty()) {
            allItems.addAll(errorItems);
        }

        return allItems;
    }

    /**
     * 加载第一个广告配置项
     *
     * @param items 剩余的广告配置列表
     */
    private void loadFirstItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        BottomAdPoolConfig.BottomAdPoolConfigItem item = items.get(0);
        int positionType = item.getAdPositionType();
        String adPoolId = item.getAdPoolId();
        final String logPrefix = StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + positionType;

        final String poolKey = String.valueOf(positionType);
        boolean needsCache = needsCache(positionType);

        // 检查是否需要加载
        if (!needsCache || hasEnoughLoads(poolKey, positionType)) {
            String reason = needsCache ? StringDecoder.decode("") : StringDecoder.decode("");
            String recordMsg = StringDecoder.decode("") + reason + StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + positionType;
            items.remove(item);
            startLoading(items);
            return;
        }

        incrementLoadCount(poolKey);

        // 创建请求和回调
        SceneAdRequest request = new SceneAdRequest(adPoolId);
        AdWorker worker = new AdWorker(AdSdk.getApplication(), request, new AdWorkerParams(), new AdLoadListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                decrementLoadCount(poolKey);
                StringDecoder.decode("");
                String successMsg = StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + positionType;
                startLoading(items);
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                decrementLoadCount(poolKey);
                StringDecoder.decode("");
                String failureMsg = StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + positionType;
                startLoading(items);
            }
        });

        // 加载广告
        BottomAdPoolItemBean itemBean = new BottomAdPoolItemBean(item);
        worker.loadBottomPoolItem(itemBean);

        // 从列表中移除已处理的项
        items.remove(item);
        String removeMsg = StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + positionType;
    }

    /**
     * 开始加载广告配置列表
     *
     * @param items 广告配置列表
     */
    private void startLoading(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        if (items == null || items.isEmpty()) {
            loading.set(false);
            String loadFinishMsg = StringDecoder.decode("");
            checkNeedsLoad();
            return;
        }

        // 标记正在加载
        loading.set(true);
        loadFirstItem(items);
    }

    /**
     * 检查是否需要加载
     * - 遍历已收集的位置类型
     * - 任一位置缓存不足则调度重试
     * - 满足则重置重试计数
     */
    private void checkNeedsLoad() {
        String checkMsg = StringDecoder.decode("");

        // 检查是否有需要加载的广告位置类型
        boolean needsLoad = false;
        for (Integer positionType : positionTypes) {
            if (needsCache(positionType)) {
                needsLoad = true;
            }
        }

        if (needsLoad) {
            scheduleRetry();
        } else {
            String completeMsg = StringDecoder.decode("");
            retryCount.set(0);
        }
    }

    /**
     * 调度延迟刷新
     */
    private void scheduleRefresh(long delayMillis) {
        String delayScheduleMsg = StringDecoder.decode("") + (delayMillis / 1000) + StringDecoder.decode("");

        // 标记开始延迟
        delayPending = true;
        ThreadUtils.runInUIThreadDelayed(() -> {
            onRefreshTimeout();
        }, delayMillis);
    }

    /**
     * 刷新延迟结束
     * 重置延迟标志，开始新一轮刷新
     */
    private void onRefreshTimeout() {
        delayPending = false;
        // 重置延迟标志
        String timeoutMsg = StringDecoder.decode("");
        refreshConfig();
    }

    /**
     * 释放广告位置加载计数
     *
     * @param positionType 广告位置类型
     */
    private void decrementLoadCount(String positionType) {
        lock.writeLock().lock();
        try {
            int loadNum = loadCounts.get(positionType);
            int newLoadNum = Math.max(0, loadNum - 1);
            loadCounts.put(positionType, newLoadNum);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 是否需要请求高价位置广告配置
     *
     * @return true-需要，false-不需要
     */
    private boolean shouldFetchHighEcpmConfig() {
        HighEcpmPositionConfigBean config = AdCacheManager.getHighEcpmConfig();
        return HighEcpmConfigLoader.getInstance().shouldFetch(config);
    }
}
