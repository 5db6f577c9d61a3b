package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdPoolManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.NavigableSet;
import java.util.Set;

/**
 * 缓存管理
 */
public final class AdLoaderCache extends AdCacheManager2 implements LoaderCache {

    @Override
    public AdLoader[] getLoaders(String positionId, @Nullable AdLoader targetLoader, boolean isFinal) {
        CacheQuery query = CacheQuery.Builder.of(keyPrefix + positionId).setInPool(true).setLoader(targetLoader).
                setBidOnly(isFinal).setAllowExpired(true).build();
        return queryLoaders(query);
    }

    @Override
    public AdLoader getLoader(String positionId, boolean allowExpired) {
        CacheQuery query = CacheQuery.Builder.of(keyPrefix + positionId).setInPool(true).setLoader(null).
                setBidOnly(false).setAllowExpired(allowExpired).build();
        return queryLoader(query);
    }

    @Override
    public void putBottomLoader(String sceneAdId, AdLoader loader) {
        storeBottomLoader(sceneAdId, loader);
    }

    @Override
    public Set<CacheEntry> getCacheEntries(String poolName) {
        return getEntries(keyPrefix + poolName);
    }

    @Override
    public int countLoaders(String positionId, boolean allowExpired) {
        return countEntries(keyPrefix + positionId, allowExpired);
    }

    @Override
    public String describePool(String poolName) {
        String key = keyPrefix + poolName;
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<CacheEntry> cacheSet = cacheMap.get(key);
        if (cacheSet != null) {
            sb.append(StringDecoder.decode("")).append(key).append(StringDecoder.decode(""));
            for (CacheEntry entry : cacheSet) {
                sb.append(entry.loader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
        return sb.toString();
    }

    @Override
    protected void trimCache(int threshold) {
        StringDecoder.decode("");
        AdPoolManager.getInstance().refreshConfig();
    }

    @Override
    public void copyFromCache(String positionId, ICacheOperate fromPool) {
        addEntries(keyPrefix + positionId, fromPool.getCacheEntries(positionId));
    }

    @Override
    public AdLoader getLoaderForPosition(String sceneAdId, String positionId, int age) {
        return findLoader(keyPrefix + sceneAdId, positionId, age);
    }

    public AdLoaderCache() {
        tag = tag + StringDecoder.decode("");
    }

    public AdLoaderCache(String prefix) {
        super(prefix);
    }

    public void storeBottomLoader(String positionId, AdLoader loader) {
        loader.setBottomAdPoolCache();
        insertLoader(keyPrefix + positionId, loader);
    }

    @Override
    public AdLoader pollLoader(String sceneAdId) {
        CacheQuery query = CacheQuery.Builder.of(keyPrefix + sceneAdId).setInPool(false).setLoader(null).
                setBidOnly(true).setAllowExpired(true).build();
        return queryLoader(query);
    }

    @Override
    public AdLoader getLoaderFallback(String sceneAdId, @Nullable AdLoader exclude, boolean isFinal, boolean allowExpired) {
        CacheQuery query = CacheQuery.Builder.of(keyPrefix + sceneAdId).setInPool(true).setLoader(exclude).
                setBidOnly(isFinal).setAllowExpired(allowExpired).build();
        return queryLoader(query);
    }

    @Override
    protected boolean isSharedPool() {
        return false;
    }

    @Override
    public void putLoader(String positionId, AdLoader loader) {
        saveLoader(keyPrefix + positionId, loader);
    }
}
