package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CacheEntry implements Comparable<CacheEntry> {
    public final AdLoader loader;
    //缓存时间
    private final long cachedAtMillis;
    //是否已消费
    private boolean consumed;
    private final String cacheKey;

    private CacheEntry(AdLoader loader, long cachedAtMillis) {
        this.loader = loader;
        this.cachedAtMillis = cachedAtMillis;
        loader.setCacheTime(cachedAtMillis);
        consumed = false;
        this.cacheKey = StringDecoder.decode("") + loader.getSceneAdId();
    }

    private boolean isBidLoader(AdLoader loader) {
        return loader != null && loader.getPriorityS() == 0;
    }

    public static CacheEntry create(AdLoader loader, long cachedAtMillis) {
        return new CacheEntry(loader, cachedAtMillis);
    }

    public static CacheEntry createNow(AdLoader loader) {
        return create(loader, SystemClock.elapsedRealtime());
    }

    public long getCachedAtMillis() {
        return cachedAtMillis;
    }

    public long getRemainingMillis() {
        // 剩余时间
        long remainingMillis = 0;
        long elapsedTime = SystemClock.elapsedRealtime() - cachedAtMillis;
        long cacheExpireMillis = loader.getCacheExpireTime() * 60L * 1000L;
        long leftMillis = cacheExpireMillis - elapsedTime;
        if (leftMillis < 0) {
            return remainingMillis;
        }
        remainingMillis = leftMillis;


        return remainingMillis;
    }

    public static boolean isLoaderExpired(AdLoader data) {
        if (data == null) {
            return false;
        }
        if (data.getCacheTime() == 0) {
            return false;
        }
        CacheEntry cacheEntry = CacheEntry.create(data, data.getCacheTime());
        return cacheEntry.isExpired();
    }

    public boolean isConsumed() {
        return consumed;
    }

    @Override
    public int compareTo(CacheEntry o) {
        if (loader == o.loader) {
            return 0;
        }
        if (loader.isAdCodeSharePoolCache() && o.loader.isAdCodeSharePoolCache()) {
            //优先按价格排序
            if (loader.getEcpm() > o.loader.getEcpm()) {
                return -1;
            } else if (loader.getEcpm() < o.loader.getEcpm()) {
                return 1;
            } else {
                //若ecpm一样按加入时间排序，时间也一样按哈希值排序
                if (cachedAtMillis > o.getCachedAtMillis()) {
                    return 1;
                } else if (cachedAtMillis < o.getCachedAtMillis()) {
                    return -1;
                }
                return Integer.compare(loader.hashCode(), o.loader.hashCode());
            }
        } else if (loader.isHighEcpmPoolCache() && o.loader.isHighEcpmPoolCache()) {
            //优先按价格排序
            if (loader.getEcpm() > o.loader.getEcpm()) {
                return -1;
            } else if (loader.getEcpm() < o.loader.getEcpm()) {
                return 1;
            } else {
                //若ecpm一样按加入时间排序，时间也一样按哈希值排序
                if (cachedAtMillis > o.getCachedAtMillis()) {
                    return 1;
                } else if (cachedAtMillis < o.getCachedAtMillis()) {
                    return -1;
                }
                return Integer.compare(loader.hashCode(), o.loader.hashCode());
            }
        } else if (loader.isBottomAdPoolCache() && o.loader.isBottomAdPoolCache()) {
            //优先按价格排序
            if (loader.getEcpm() > o.loader.getEcpm()) {
                return -1;
            } else if (loader.getEcpm() < o.loader.getEcpm()) {
                return 1;
            } else {
                //若ecpm一样按加入时间排序，时间也一样按哈希值排序
                if (cachedAtMillis > o.getCachedAtMillis()) {
                    return 1;
                } else if (cachedAtMillis < o.getCachedAtMillis()) {
                    return -1;
                }
                return Integer.compare(loader.hashCode(), o.loader.hashCode());
            }
        } else {
            if (!isBidLoader(loader) && !isBidLoader(o.loader)) {
                //优先级排序
                if (loader.getPriorityS() < o.loader.getPriorityS()) {
                    return -1;
                } else if (loader.getPriorityS() > o.loader.getPriorityS()) {
                    return 1;
                }
                //权重排序
                if (loader.getWeightL() < o.loader.getWeightL()) {
                    return -1;
                } else if (loader.getWeightL() > o.loader.getWeightL()) {
                    return 1;
                }
                //按哈希值排序
                return Integer.compare(loader.hashCode(), o.loader.hashCode());
            }
            //优先价格排序，价格一样按哈希值排序
            if (loader.getEcpm() != o.loader.getEcpm()) {
                return loader.getEcpm() > o.loader.getEcpm() ? -1 : 1;
            }
            return Integer.compare(loader.hashCode(), o.loader.hashCode());
        }
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    public boolean isExpired() {
        boolean bidLoader = isBidLoader(loader);
        int cacheExpireTime;
        if (bidLoader && AdConfigManager.getInstance().isAdSwitchOn()) {
            if (AdCacheManager.getCacheConfig() != null) {
                cacheExpireTime = AdCacheManager.getCacheConfig().bidCacheTimeMinute;
            } else {
                cacheExpireTime = loader.getCacheExpireTime();
            }
        } else {
            cacheExpireTime = loader.getCacheExpireTime();
        }
        long elapsedMillis = SystemClock.elapsedRealtime() - cachedAtMillis;
        boolean expire = elapsedMillis >= TimeUnit.MINUTES.toMillis(cacheExpireTime);

        String log = StringDecoder.decode("") + loader.getSceneAdId() +
                StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode("") + Integer.toHexString(hashCode()) +
                StringDecoder.decode("") + bidLoader +
                StringDecoder.decode("") + (elapsedMillis / 1000L)
                + StringDecoder.decode("") + cacheExpireTime +
                StringDecoder.decode("");
        if (expire && bidLoader) {
            AdWorker targetWorker = loader.getTargetWorker();
            boolean bidShowingState = targetWorker == null || targetWorker.isShowPending() || targetWorker.isShowing() ||
                    targetWorker.hasShown() || targetWorker.isClosed() || targetWorker.isDestroyed();
            boolean gdtCacheAvailable = false;
            if (bidShowingState) {
                if (loader.getShowCacheAdWorker() != null) {
                    gdtCacheAvailable = loader.getShowCacheAdWorker().isCacheAvailable(loader);
                }
                log += StringDecoder.decode("") + gdtCacheAvailable;
            } else {
                AdWorker cacheWorker = loader.getShowCacheAdWorker() != null ? loader.getShowCacheAdWorker() : loader.getTargetWorker();
                gdtCacheAvailable = cacheWorker != null && cacheWorker.isCacheAvailable(loader);
                log += StringDecoder.decode("") + gdtCacheAvailable;
            }
            if (gdtCacheAvailable) {
                cacheExpireTime = loader.getCacheExpireTime();
                expire = elapsedMillis >= TimeUnit.MINUTES.toMillis(cacheExpireTime);
                log = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId() +
                        StringDecoder.decode("") + cacheExpireTime +
                        StringDecoder.decode("") + expire;
            } else {
                log = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId() +
                        StringDecoder.decode("") + cacheExpireTime +
                        StringDecoder.decode("");
            }
        } else if (expire) {
            log = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId() +
                    StringDecoder.decode("") + cacheExpireTime +
                    StringDecoder.decode("");
        }

        return expire;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + loader.getPositionType() +
                StringDecoder.decode("") + loader.getPriorityS() +
                StringDecoder.decode("") + loader.getWeightL() +
                StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode("") + loader.getSource().getSourceType() +
                StringDecoder.decode("") + loader.getEcpm() +
                '}' +
                StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getWorkerInfo()) +
                StringDecoder.decode("");
    }
}
