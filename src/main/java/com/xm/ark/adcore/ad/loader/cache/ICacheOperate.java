package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Set;

/** What every cache of loaders answers, whatever it keys its entries by. */
public interface ICacheOperate {
    /**
     * Adds the loader to the key's entries as a bottom-pool loader.
     */
    void putBottomLoader(String key, AdLoader loader);

    /**
     * A copy of the key's entries; AdCachePool returns an empty set when the key has none.
     */
    Set<CacheEntry> getCacheEntries(String key);

    String describePool(String key);

    /** Takes in the entries another cache holds for the key. */
    void copyFromCache(String key, ICacheOperate fromPool);

    /** The key's loader of that position id cached at most age seconds ago. */
    AdLoader getLoaderForPosition(String key, String positionId, int age);
}
