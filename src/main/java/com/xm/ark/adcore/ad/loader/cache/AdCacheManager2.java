package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loaders kept ready, a sorted set of entries per key (best first, by CacheEntry's order).
 * Queries leave out shown loaders, the loader they exclude and, unless asked, expired entries;
 * a query that takes its loader out of the cache lets the cache refill.
 */
public abstract class AdCacheManager2 {
    /**
     * getInstance() always returns this one instance.
     */
    private static final AdLoaderCache SHARED = new AdLoaderCache();

    protected String tag = "AdCache";
    protected final Map<String, NavigableSet<CacheEntry>> cacheMap = new ConcurrentHashMap<>();

    protected AdCacheManager2() {
    }

    protected AdCacheManager2(String prefix) {
        tag = prefix;
    }

    /** The cache of positions' ready loaders. */
    public static AdCacheManager2 getInstance() {
        return SHARED;
    }

    /** The bottom pool. */
    public static AdCacheManager2 getPoolInstance() {
        return AdCachePool.getInstance();
    }

    /**
     * Called after a take, with the number of entries left under that key.
     */
    protected abstract void trimCache(int threshold);

    protected abstract boolean isSharedPool();

    private NavigableSet<CacheEntry> entriesFor(String key) {
        // Each key gets a synchronized TreeSet, so entries stay in CacheEntry's order. An entry
        // that compares equal to one already held is not added.
        return cacheMap.computeIfAbsent(key, k -> Collections.synchronizedNavigableSet(new TreeSet<>()));
    }

    protected synchronized void saveLoader(String key, AdLoader loader) {
        entriesFor(key).add(CacheEntry.createNow(loader));
    }

    protected void insertLoader(String key, AdLoader loader) {
        saveLoader(key, loader);
    }

    protected synchronized void addEntries(String key, Set<CacheEntry> entries) {
        if (entries != null) {
            entriesFor(key).addAll(entries);
        }
    }

    protected Set<CacheEntry> getEntries(String key) {
        NavigableSet<CacheEntry> entries = cacheMap.get(key);
        // A copy: callers can iterate it without the set's lock, and their changes never reach the
        // cache.
        return entries == null ? Collections.emptySet() : new TreeSet<>(entries);
    }

    protected int countEntries(String key, boolean allowExpired) {
        // Counts through queryLoaders, so shown loaders are left out, and so are expired entries
        // unless allowExpired is set.
        return queryLoaders(CacheQuery.Builder.of(key).setInPool(true).setAllowExpired(allowExpired).build()).length;
    }

    protected synchronized AdLoader[] queryLoaders(CacheQuery query) {
        List<AdLoader> found = new ArrayList<>();
        NavigableSet<CacheEntry> entries = cacheMap.get(query.getKey());
        if (entries != null) {
            // Walks a snapshot, so the live set is never iterated while another thread changes it.
            for (CacheEntry entry : new ArrayList<>(entries)) {
                if (matches(entry, query)) {
                    found.add(entry.loader);
                }
            }
        }
        return found.toArray(new AdLoader[0]);
    }

    protected synchronized AdLoader queryLoader(CacheQuery query) {
        NavigableSet<CacheEntry> entries = cacheMap.get(query.getKey());
        if (entries == null) {
            return null;
        }
        // The first match in the set's order is the best entry.
        for (CacheEntry entry : new ArrayList<>(entries)) {
            if (matches(entry, query)) {
                // inPool false means take: the entry leaves the set, is marked consumed, and
                // trimCache hears how many entries remain.
                if (!query.isInPool()) {
                    entries.remove(entry);
                    entry.setConsumed(true);
                    trimCache(entries.size());
                }
                return entry.loader;
            }
        }
        return null;
    }

    protected synchronized AdLoader findLoader(String key, String positionId, int age) {
        NavigableSet<CacheEntry> entries = cacheMap.get(key);
        if (entries != null) {
            for (CacheEntry entry : entries) {
                // age is in seconds on the elapsed-realtime clock. For example, an age of 30
                // accepts entries cached up to 30,000 ms ago.
                boolean young = SystemClock.elapsedRealtime() - entry.getCachedAtMillis() <= age * 1000L;
                if (entry.loader.getPositionId().equals(positionId) && young && !entry.isExpired()
                        && !entry.loader.isHasTransferShow()) {
                    return entry.loader;
                }
            }
        }
        return null;
    }

    private boolean matches(CacheEntry entry, CacheQuery query) {
        AdLoader loader = entry.loader;
        // The query's own loader is excluded by identity. A bidOnly query keeps only loaders whose
        // getPriorityS() is 0. A null source name matches any source.
        return loader != query.getLoader() && !loader.isHasTransferShow()
                && (!query.isBidOnly() || loader.getPriorityS() == 0)
                && (query.getSourceName() == null || query.getSourceName().equals(loader.getSource().getSourceType()))
                && (query.isAllowExpired() || !entry.isExpired());
    }

    /** A ready loader cached for the position, left in the cache. */
    public AdLoader findCachedLoader(int cacheType, String positionId, String cacheTag, boolean allowExpired) {
        return queryLoader(CacheQuery.Builder.of(LoaderCache.keyPrefix + positionId).setInPool(true).setAllowExpired(allowExpired).build());
    }

    /**
     * Takes a ready loader of the position out of the cache; the group that sets it as head takes
     * it out of the chain it loaded in.
     */
    public AdLoader takeCachedLoader(int cacheType, String positionId, String cacheTag) {
        return queryLoader(CacheQuery.Builder.of(LoaderCache.keyPrefix + positionId).setInPool(false).build());
    }

    /** Takes the pool's best ready loader of the key. */
    public AdLoader takePoolLoader(String poolKey) {
        return queryLoader(CacheQuery.Builder.of(LoaderPool.keyPrefix + poolKey).setInPool(false).build());
    }
}
