package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.ad.controller.GlobalConfigController;
import com.xm.ark.adcore.ad.controller.ProductIdController;
import com.xm.ark.adcore.ad.data.AdData;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.CoreManager;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdSourceManager;
import unnamed.ConfigEvent;
import unnamed.FrequencyReporter;
import unnamed.StatisticsReporter;

public class AdConfigManager {

    private static class SingletonHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();
    }

    public static AdConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final ReadWriteLock mapLock = new ReentrantReadWriteLock();
    private final Map<String, String> productPositionMap = new HashMap<>();
    private final Map<String, String> assetPositionMap = new HashMap<>();
    private final Map<Integer, GlobalConfigBean.GlobalConfigItem> configsById = new HashMap<>();
    public List<String> uploadMissPositionList;
    private BigDecimal winPrice;
    private BigDecimal lossPrice;
    // 上次刷新配置的elapsedRealtime, 请求失败时设置为0
    private long lastConfigTime = -1;
    // 上次请求广告ID列表的时间
    private long lastIdRequestTime = -1;
    public int sourceRequestRate = 100;
    private String projectId;
    private Integer bidType;
    public int bidCacheLimit = 3;

    private boolean frequencyFlag;
    private List<String> frequencyList;
    private final AtomicBoolean configLoaded = new AtomicBoolean(false);
    private final AtomicBoolean configLoading = new AtomicBoolean(false);
    // 记录已经请求过的广告位id
    private static final Set<String> requestedIds = new HashSet<>();
    // 广告ID列表是否正在请求中
    private final AtomicBoolean idRequesting = new AtomicBoolean(false);
    private boolean forceEnabled;
    private boolean stratifyEnabled = true;

    private AdConfigManager() {
    }

    public static Double getAdFrequencyValue() {
        GlobalConfigBean data = AdCacheManager.getGlobalConfig();
        if (data != null) {
            GlobalConfigBean.AdFrequencyConfig adFrequencyData = data.adFrequencyConfig;
            if (adFrequencyData != null) {
                return adFrequencyData.frequencyValue;
            }
        }
        return null;
    }

    private void loadCachedPositions() {
        Map<String, String> cachedPositions = AdCacheManager.getCachedPositions();
        if (cachedPositions == null || cachedPositions.isEmpty()) {
            CommonCachedExecutors.runInThread(this::loadAssetPositions);
        } else {
            assetPositionMap.putAll(cachedPositions);
        }
    }

    // 获取广告频控开关的状态
    public static boolean isAdFrequencyEnabled() {
        GlobalConfigBean data = AdCacheManager.getGlobalConfig();
        if (data != null) {
            GlobalConfigBean.AdFrequencyConfig adFrequencyData = data.adFrequencyConfig;
            if (adFrequencyData != null) {
                return adFrequencyData.frequencyEnabled;
            }
        }
        return false;
    }

    private void requestProductIds() {
        final StatisticsAdBean statBean = new StatisticsAdBean();
        statBean.setStartRequestTime(SystemClock.uptimeMillis());
        ProductIdController.getInstance(AdSdk.getApplication()).fetchProductIds(new ICommonRequestListener<List<AdProdID2PosAdIDBean>>() {

            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> list) {
                if (list.isEmpty()) {
                    return;
                }
                statBean.setFinishRequestTime(SystemClock.uptimeMillis());
                statBean.setConfigResultCode(0);
                StatisticsReporter.reportConfig(statBean);
                try {
                    mapLock.writeLock().lock();
                    for (int i = 0; i < list.size(); i++) {
                        AdProdID2PosAdIDBean bean = list.get(i);
                        productPositionMap.put(bean.productID, bean.positionId);
                    }
                    if (!productPositionMap.isEmpty()) {
                        assetPositionMap.clear();
                        AdCacheManager.saveProductPositions(productPositionMap);
                    }
                } finally {
                    mapLock.writeLock().unlock();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                statBean.setConfigResultCode(-1);
                statBean.setFinishRequestTime(SystemClock.uptimeMillis());
                StatisticsReporter.reportConfig(statBean);
            }
        });
    }

    private void refreshIdsIfExpired() {
        if (lastIdRequestTime == 0 || (lastIdRequestTime > 0 && SystemClock.elapsedRealtime() - lastIdRequestTime > 12 * 3600 * 1000)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            requestProductIdsFromServer();
        }
    }

    private void applyConfig(GlobalConfigBean data) {
        // 应用开关信息
        if (data != null) {
            uploadMissPositionList = data.sourceRequestUploadMissPosition;
            sourceRequestRate = data.sourceRequestRate != null ? data.sourceRequestRate : 100;
            stratifyEnabled = data.stratifyEnabled == null || data.stratifyEnabled;
            if (data.adFrequencyConfig != null) {
                frequencyList = data.adFrequencyConfig.frequencyList;
                frequencyFlag = data.adFrequencyConfig.frequencyFlag;
            }
            try {
                winPrice = new BigDecimal(data.winPrice);
            } catch (Exception ignored) {
            }
            try {
                lossPrice = new BigDecimal(data.lossPrice);
            } catch (Exception ignored) {
            }
            // 应用广告源配置
            String appSourceConfig = data.appSourceConfig;
            projectId = data.projectId;
            if (!TextUtils.isEmpty(appSourceConfig)) {
                AdCacheManager.saveAppSourceConfig(appSourceConfig);
                AdSourceManager.loadSources();
                try {
                    CoreManager.getInstance().updateConfig();
                    loadBidType();
                } catch (Exception ignored) {
                }
            }
            if (data.configs != null && !data.configs.isEmpty()) {
                for (GlobalConfigBean.GlobalConfigItem item : data.configs) {
                    configsById.put(item.id, item);
                }
            }
            AdLoaderDispatcher.dispatch(data);
            bidCacheLimit = data.bidCacheLimit;
        } else {
            uploadMissPositionList = new ArrayList<>();
            sourceRequestRate = 100;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigEvent(data));
    }

    private void loadBidType() {
        AdSourceIDConfig sourceConfig = AdSourceManager.getInstance().getSourceConfig(StringDecoder.decode(""));
        if (sourceConfig != null) {
            bidType = sourceConfig.bidType;
        }
    }

    private void loadAssetPositions() {
        String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if (json != null) {
            List<AdProdID2PosAdIDBean> list = null;
            try {
                list = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null) {
                try {
                    mapLock.writeLock().lock();
                    for (int i = 0; i < list.size(); i++) {
                        AdProdID2PosAdIDBean bean = list.get(i);
                        assetPositionMap.put(bean.productID, bean.positionId);
                    }
                } finally {
                    mapLock.writeLock().unlock();
                }
            }
        }
    }

    public void init() {
        AdSourceManager.refresh();
        loadCachedPositions();
        if (AdSdk.getSceneParams().isEnableProductId()) {
            ThreadUtils.runInUIThreadDelayed(this::requestProductIds, 3000);
        }
    }

    public void refreshConfig() {
        configLoading.set(true);
        GlobalConfigController.getInstance(AdSdk.getApplication()).requestConfig(new ICommonRequestListener<GlobalConfigBean>() {

            @Override
            public void onSuccess(GlobalConfigBean data) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                configLoaded.set(true);
                configLoading.set(false);

                applyConfig(data);
                AdCacheManager.saveGlobalConfig(data);
                lastConfigTime = SystemClock.elapsedRealtime();

                // 上报请求频控
                GlobalConfigBean.AdFrequencyConfig adFrequencyData = data.adFrequencyConfig;
                if (adFrequencyData != null) {
                    FrequencyReporter.reportFrequency(adFrequencyData.frequencyCount, adFrequencyData.frequencyInterval, adFrequencyData.frequencyUnit, adFrequencyData.frequencyOffset);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                configLoading.set(false);
                GlobalConfigBean data = AdCacheManager.getGlobalConfig();
                applyConfig(data);
                lastConfigTime = 0;
            }
        });
    }

    /**
     * 返回缓存配置中的ksMediaId, 无配置时返回空字符串
     */
    public String getKsMediaId() {
        GlobalConfigBean config = AdCacheManager.getGlobalConfig();
        if (config != null) {
            return config.ksMediaId;
        }
        return "";
    }

    public synchronized void markIdRequested(String positionId) {
        if (StringDecoder.decode("").equals(positionId)) {
            return;
        }
        if (requestedIds.contains(positionId)) {
            return;
        }
        if (idRequesting.get()) {
            return;
        }
        if (!Machine.isNetworkOK(AdSdk.getApplication())) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + positionId
                + StringDecoder.decode("");
        requestedIds.add(positionId);
        requestProductIdsFromServer();
    }

    public GlobalConfigBean.GlobalConfigItem getConfigById(int id) {
        if (configsById.containsKey(id)) {
            return configsById.get(id);
        }
        return GlobalConfigBean.GlobalConfigItem.defaultItem();
    }

    /** Whether a load ends on the chain's ready loader (layered) or on its layers' filled flags. */
    public boolean isStratifyEnabled() {
        return stratifyEnabled;
    }

    public int getBidCacheLimit() {
        return bidCacheLimit < 1 ? 3 : bidCacheLimit;
    }

    public boolean isConfigLoaded() {
        return configLoaded.get();
    }

    public boolean isFrequencyFlag() {
        return frequencyFlag;
    }

    public boolean hasPositionForProduct(String adProductId) {
        try {
            mapLock.readLock().lock();
            Map<String, String> map = assetPositionMap;
            if (productPositionMap != null && !productPositionMap.isEmpty()) {
                map = productPositionMap;
            }
            return map != null && map.containsKey(adProductId);
        } finally {
            mapLock.readLock().unlock();
        }
    }

    public void requestProductIdsFromServer() {
        if (idRequesting.compareAndSet(false, true)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            AdController.getInstance().fetchAdData(new ICommonRequestListener<AdData>() {

                @Override
                public void onSuccess(AdData data) {
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("")
                                + data.formatIds();
                    }
                    idRequesting.set(false);
                    AdCacheManager.saveAdData(data);
                    lastIdRequestTime = SystemClock.elapsedRealtime();
                }

                @Override
                public void onFail(String errorMsg) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("")
                            + errorMsg;
                    idRequesting.set(false);
                    lastIdRequestTime = 0;
                }
            });
        }
    }

    public String getIp() {
        GlobalConfigBean config = AdCacheManager.getGlobalConfig();
        if (config != null) {
            return config.ip;
        }
        return "";
    }

    /**
     * 渠道是否是被标记时上报的渠道列表中
     */
    public boolean isInUploadMissList(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        if (frequencyList != null && frequencyList.size() > 0) {
            boolean contains = frequencyList.contains(source);
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + source
                    + StringDecoder.decode("") + contains;
            return contains;
        } else {
            return false;
        }
    }

    public BigDecimal getWinPrice() {
        if (winPrice == null) {
            winPrice = BigDecimal.valueOf(1L);
        }
        return winPrice;
    }

    public String getPositionIdForProduct(String adProductId) {
        try {
            mapLock.readLock().lock();
            Map<String, String> map = assetPositionMap;
            if (productPositionMap != null && !productPositionMap.isEmpty()) {
                map = productPositionMap;
            }
            if (map != null) {
                if (map.containsKey(adProductId)) {
                    String positionId = map.get(adProductId);
                    return TextUtils.isEmpty(positionId) ? adProductId : positionId;
                } else {
                    return adProductId;
                }
            }
        } finally {
            mapLock.readLock().unlock();
        }
        return adProductId;
    }

    /**
     * 广告总开关
     */
    public boolean isAdSwitchOn() {
        if (forceEnabled) {
            String tag = StatisticsReporter.logTag;
            StringDecoder.decode("");
            return true;
        } else {
            GlobalConfigBean data = AdCacheManager.getGlobalConfig();
            if (null != data) {
                GlobalConfigBean.AdFrequencyConfig adFrequencyData = data.adFrequencyConfig;
                if (adFrequencyData != null) {
                    return adFrequencyData.adSwitchOn;
                }
            }
            return false;
        }
    }

    public boolean shouldRequestPosition(String positionId) {
        // 检测配置是否过期, 是则刷新
        if (lastConfigTime == 0 || (lastConfigTime > 0 && SystemClock.elapsedRealtime() - lastConfigTime > 12 * 3600 * 1000)) {
            refreshConfig();
        }

        refreshIdsIfExpired();
        if (uploadMissPositionList != null && uploadMissPositionList.contains(positionId)) {
            String hitTag = StatisticsReporter.logTag;
            String hitMessage = positionId + StringDecoder.decode("");
            return true;
        }

        int random = new Random().nextInt(100);
        System.out.println(random);
        String tag = StatisticsReporter.logTag;
        String rateMessage = positionId + StringDecoder.decode("") + sourceRequestRate;
        if (random < sourceRequestRate) {
            String passTag = StatisticsReporter.logTag;
            String passMessage = positionId + StringDecoder.decode("");
            return true;
        }
        String rejectTag = StatisticsReporter.logTag;
        String rejectMessage = positionId + StringDecoder.decode("");
        return false;
    }

    public String getProjectId() {
        return projectId;
    }

    public void enableTestModeFlag() {
        forceEnabled = true;
    }

    public BigDecimal getLossPrice() {
        if (lossPrice == null) {
            lossPrice = BigDecimal.valueOf(1L);
        }
        return lossPrice;
    }

    public boolean isConfigLoading() {
        return configLoading.get();
    }

    public boolean isBidEnabled() {
        GlobalConfigBean data = AdCacheManager.getGlobalConfig();
        if (data != null) {
            GlobalConfigBean.AdFrequencyConfig adFrequencyData = data.adFrequencyConfig;
            if (adFrequencyData != null) {
                return adFrequencyData.bidEnabled;
            }
        }
        return false;
    }

    public int getBidType() {
        if (bidType == null) {
            loadBidType();
        }
        return bidType == null ? 1 : bidType;
    }

}
