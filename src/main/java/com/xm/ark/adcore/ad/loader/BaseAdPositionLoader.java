package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdSdk;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Observer;

public abstract class BaseAdPositionLoader extends AdChainLoader {

    protected AdRequest requestParams;
    protected boolean bidStrategy;
    protected PositionConfigBean positionConfig;

    /**
     * 构造函数
     *
     * @param requestParams 加载参数
     */
    public BaseAdPositionLoader(AdRequest requestParams) {
        super(requestParams);
        this.requestParams = requestParams;
    }

    /**
     * 获取广告源配置数量
     *
     * @return 数量
     */
    private int getAdConfigCount() {
        return positionConfig.getAdConfig() == null ? 0
                : positionConfig.getAdConfig().size();
    }

    /**
     * 基于 [原对象] 创建新的请求参数
     *
     * @return 新的请求参数
     */
    protected AdRequest createChildRequest(int priority, boolean isBidding) {
        AdRequest child = requestParams.copy();
        child.setPriority(priority);
        child.setBidStrategy(isBidding);
        return child;
    }

    /**
     * 加载广告源配置，产生加载执行链
     */
    protected void loadAdConfigs() {
        if (level != 1) {
            return;
        }
        if (getAdConfigCount() == 0) {
            return;
        }

        BidStatistics statistics = AdSdk.isDebug() ? new BidStatistics() : null;

        AdStratifyGroup current = this;
        boolean needToast = false;
        for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
            // 创建加载器
            AdLoadHelper.LoadResult result = loadItem(item, statistics);
            needToast |= result.needToast;
            AdLoader loader = result.loader;
            if (loader == null) {
                continue;
            }
            int priority = item.getPriorityS();
            // 判断是否应该构建下一层
            if (priority != current.getLevel()) {
                AdRequest request = createChildRequest(priority, positionConfig.isBidStrategy());
                BaseAdPositionLoader child;
                if (this instanceof CacheAdLoader) {
                    child = new CacheAdLoader(request, positionConfig);
                } else if (bidStrategy) {
                    child = new BiddingLoader(request, positionConfig);
                } else {
                    child = new NormalLoader(request, positionConfig);
                }
                child.setTimeoutMillis(timeoutMillis);
                child.positionConfig = positionConfig;
                final List<Observer> observers = observerHolder == null ? null :
                        observerHolder.getObservers();
                if (observers != null && observers.size() > 0) {
                    for (Observer observer : observers) {
                        child.addObserver(observer);
                    }
                }
                // 设置父节点
                current.setParent(child);
                current = child;
            }
            // 将加载器追加到当前层级
            result.loader.fixBidAlgorithmStatistics(current.getTimeoutMillis());
            current.appendLoader(result.loader);
        }
        if (needToast) {
            Toast.makeText(AdSdk.getApplication(), StringDecoder.decode(
                    ""),
                    Toast.LENGTH_SHORT).show();
        }
    }

    protected AdLoadHelper.LoadResult buildItemResult(PositionConfigBean.PositionConfigItem item,
                                                      @Nullable AdLoadContext context) {
        GlobalConfigBean.GlobalConfigItem configItem = AdConfigManager.getInstance()
                .getConfigById(getPositionId());
        LoaderTracker tracker = new LoaderTracker(getPositionKey());
        AdLoadHelper.LoadResult result = AdLoadHelper.createResult(
                createLoadParams(),
                item,
                configItem,
                context
        );
        AdLoader loader = result.loader;
        if (loader == null) {
            if (!TextUtils.isEmpty(result.errorMsg)) {
                String errorDetail = logPrefix + result.errorMsg;
            }
            return result;
        }

        tracker.track(loader);
        return result;
    }

    void setPositionConfig(PositionConfigBean config) {
        this.positionConfig = config;
        loadAdConfigs();
    }

    void setLoadTimeout(long timeoutMillis) {
        adConfig.setTimeoutMillis(timeoutMillis);
    }

    /**
     * 创建 {@link AdLoader}
     *
     * @return 广告加载器
     */
    protected AdLoadHelper.LoadResult loadItem(PositionConfigBean.PositionConfigItem item,
                                               AdLoadContext bidStatistics) {
        return buildItemResult(item, bidStatistics);
    }

    protected AdLoadHelper.LoadParams createLoadParams() {
        AdLoadHelper.LoadParams loadParams = new AdLoadHelper.LoadParams();
        loadParams.groupKey = groupKey;
        loadParams.bidStrategy = bidStrategy;
        loadParams.context = context;
        loadParams.positionConfig = positionConfig;
        loadParams.worker = worker;
        loadParams.positionKey = adConfig.getPositionKey();
        loadParams.adSource = adConfig.getAdSource();
        return loadParams;
    }
}
