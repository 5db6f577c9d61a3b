/*
 * Singleton bottom pool that adapts its parent's keyed loader cache to the LoaderPool interface.
 * Each keyed method prefixes the caller's key with keyPrefix and forwards it to the inherited
 * save, query, count or copy helpers. Peek, count and list queries run in pool mode and leave
 * entries in place. Stored bottom loaders are marked before insertion. When the parent removes an
 * entry on a take, trimCache asks AdPoolManager to refresh its config.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdPoolManager;

import java.util.Set;

/** The bottom pool: ready loaders by position type, best ecpm first, shared by every position. */
public class AdCachePool extends AdCacheManager2 implements LoaderPool {
    private static final AdCachePool INSTANCE = new AdCachePool();

    /**
     * Private, so the single instance is the one getPoolInstance hands out; the prefix becomes the
     * tag printed by describePool.
     */
    private AdCachePool() {
        super("AdCachePool");
    }

    public static AdCachePool getInstance() {
        return INSTANCE;
    }

    /**
     * Counts through a pool-mode query, so shown loaders are left out and counting never removes
     * an entry.
     */
    public int getCacheCount(String key, boolean allowExpired) {
        return countEntries(keyPrefix + key, allowExpired);
    }

    public void storeBottomLoader(String key, AdLoader loader) {
        // Marks the loader before inserting it, so any later query already finds it flagged.
        loader.setBottomAdPoolCache();
        insertLoader(keyPrefix + key, loader);
    }

    @Override
    public void addLoader(String key, AdLoader loader) {
        // Unlike storeBottomLoader, this adds the loader without marking it as a bottom-pool
        // loader.
        saveLoader(keyPrefix + key, loader);
    }

    @Override
    public AdLoader peekLoader(String key, boolean allowExpired) {
        return queryLoader(CacheQuery.Builder.of(keyPrefix + key).setInPool(true).setAllowExpired(allowExpired).build());
    }

    @Override
    public void storeLoader(String key, AdLoader loader) {
        storeBottomLoader(key, loader);
    }

    @Override
    public AdLoader findLoaderFallback(String key, @Nullable AdLoader target, boolean forceBid, boolean allowExpired) {
        // Skips target, shown loaders and, with forceBid, loaders whose getPriorityS is not 0; the
        // match stays cached because the query is in pool mode.
        return queryLoader(CacheQuery.Builder.of(keyPrefix + key).setInPool(true).setLoader(target)
                .setBidOnly(forceBid).setAllowExpired(allowExpired).build());
    }

    @Override
    public AdLoader[] listLoaders(String key, @Nullable AdLoader target, boolean forceBid) {
        // Always admits expired entries, unlike findLoaderFallback.
        return queryLoaders(CacheQuery.Builder.of(keyPrefix + key).setInPool(true).setLoader(target)
                .setBidOnly(forceBid).setAllowExpired(true).build());
    }

    @Override
    public boolean hasLoader(String key) {
        // Expired loaders are not counted, so a pool holding only expired entries reports false.
        return getCacheCount(key, false) > 0;
    }

    @Override
    public void putBottomLoader(String key, AdLoader loader) {
        storeBottomLoader(key, loader);
    }

    @Override
    public Set<CacheEntry> getCacheEntries(String key) {
        return getEntries(keyPrefix + key);
    }

    @Override
    public String describePool(String key) {
        StringBuilder description = new StringBuilder(tag).append(' ').append(key).append(':');
        // Walks a sorted copy, so ids appear in cache order, e.g. "AdCachePool 3: 101 102".
        for (CacheEntry entry : getEntries(keyPrefix + key)) {
            description.append(' ').append(entry.loader.getPositionId());
        }
        return description.toString();
    }

    @Override
    public void copyFromCache(String key, ICacheOperate fromPool) {
        // Passes the unprefixed key to the other cache and files what it returns under this pool's
        // prefixed key; addEntries ignores a null set.
        addEntries(keyPrefix + key, fromPool.getCacheEntries(key));
    }

    @Override
    public AdLoader getLoaderForPosition(String key, String positionId, int age) {
        // age is in seconds; findLoader compares it with elapsedRealtime milliseconds.
        return findLoader(keyPrefix + key, positionId, age);
    }

    /** Taking from the pool lets it refill. */
    @Override
    protected void trimCache(int threshold) {
        // Runs after a taken entry is removed; the threshold, which is the remaining size, is not
        // read here.
        AdPoolManager.getInstance().refreshConfig();
    }

    @Override
    protected boolean isSharedPool() {
        return true;
    }
}
