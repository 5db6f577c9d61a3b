/*
 * Persists the SDK's back-end configuration as JSON strings in the default MMKV store and reads it
 * back, and keeps the bid cache time in memory. Each saver serializes its value with fastjson
 * under a fixed key. Each getter decodes that key and parses it, returning null when nothing was
 * saved. The source config is the one value stored as a raw string. getPoolConfig combines two of
 * these reads to resolve one position. Every getter re-reads the store and re-parses the JSON, so
 * callers get a new object each time, and changes to it stay unsaved until it is passed back to a
 * saver.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.AdData;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.Map;

/**
 * What the SDK saved from its back end (global config, product positions, ad positions, source
 * config, high-ecpm pool config) in the SDK's key-value store, and how long ads stay cached.
 */
public class AdCacheManager {
    /**
     * Fixed store keys; renaming one leaves values saved under the old name unreadable.
     */
    private static final String KEY_GLOBAL_CONFIG = "ark_global_config";
    private static final String KEY_PRODUCT_POSITIONS = "ark_product_positions";
    private static final String KEY_AD_DATA = "ark_ad_data";
    private static final String KEY_SOURCE_CONFIG = "ark_source_config";
    private static final String KEY_HIGH_ECPM = "ark_high_ecpm_config";
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    /**
     * Null until setMaxCacheMinute runs; it lives only in memory and is never written to the
     * store.
     */
    private CacheConfig cacheConfig;

    /** How long ads of bidding sources stay cached. */
    public static class CacheConfig {
        public int bidCacheTimeMinute;
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the whole object instead of changing it, so a caller still holding the object from
     * an earlier getCacheConfig keeps the old minutes.
     */
    public void setMaxCacheMinute(int minutes) {
        CacheConfig config = new CacheConfig();
        config.bidCacheTimeMinute = minutes;
        cacheConfig = config;
    }

    /**
     * Reads the singleton's field statically; returns null before setMaxCacheMinute has run.
     */
    public static CacheConfig getCacheConfig() {
        return INSTANCE.cacheConfig;
    }

    public static GlobalConfigBean getGlobalConfig() {
        return read(KEY_GLOBAL_CONFIG, GlobalConfigBean.class);
    }

    public static void saveGlobalConfig(GlobalConfigBean config) {
        write(KEY_GLOBAL_CONFIG, config);
    }

    public static Map<String, String> getCachedPositions() {
        // A Class argument cannot carry Map's type arguments, so this bypasses read and uses a
        // TypeReference to keep the String-to-String types for fastjson.
        String json = store().decodeString(KEY_PRODUCT_POSITIONS, null);
        return json == null ? null : JSON.parseObject(json, new TypeReference<Map<String, String>>() {
        });
    }

    public static void saveProductPositions(Map<String, String> positions) {
        write(KEY_PRODUCT_POSITIONS, positions);
    }

    public static void saveAdData(AdData data) {
        write(KEY_AD_DATA, data);
    }

    public static AdData getAdData() {
        return read(KEY_AD_DATA, AdData.class);
    }

    public static void saveAppSourceConfig(String config) {
        // Stored as is, with no JSON encoding, so getAppSourceConfig returns exactly the string
        // saved.
        store().encode(KEY_SOURCE_CONFIG, config);
    }

    public static String getAppSourceConfig() {
        return store().decodeString(KEY_SOURCE_CONFIG, null);
    }

    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        return read(KEY_HIGH_ECPM, HighEcpmPositionConfigBean.class);
    }

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        write(KEY_HIGH_ECPM, config);
    }

    /** The saved config of a position: from the ad positions, else from the high-ecpm pool. */
    public static PositionConfigBean getPoolConfig(String positionId) {
        // Both lookups parse the whole stored JSON on every call. A null positionId matches
        // nothing and ends in null. An id found in both lists resolves to the ad positions' bean,
        // e.g. id "100" in both returns data's entry.
        AdData data = getAdData();
        if (data != null && data.positions != null) {
            for (PositionConfigBean position : data.positions) {
                if (positionId != null && positionId.equals(position.positionId)) {
                    return position;
                }
            }
        }
        HighEcpmPositionConfigBean highEcpm = getHighEcpmConfig();
        if (highEcpm != null && highEcpm.successItems != null) {
            for (PositionConfigBean position : highEcpm.successItems) {
                if (positionId != null && positionId.equals(position.positionId)) {
                    return position;
                }
            }
        }
        return null;
    }

    private static MMKV store() {
        // Asks for the default instance on every call; MMKV must be initialized before any method
        // of this class runs.
        return MMKV.defaultMMKV();
    }

    private static <T> T read(String key, Class<T> type) {
        String json = store().decodeString(key, null);
        // A stored string that is not valid JSON for the type makes fastjson throw, and nothing
        // here catches it.
        return json == null ? null : JSON.parseObject(json, type);
    }

    private static void write(String key, Object value) {
        // Non-null values become their fastjson string; null is passed to the store as a null
        // string instead of being serialized.
        store().encode(key, value == null ? null : JSON.toJSONString(value));
    }
}
