package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

public class CacheQuery {
    private String key, poolName, sourceName;
    private boolean allowExpired, inPool, bidOnly;
    private AdLoader loader;

    boolean isBidOnly() {
        return bidOnly;
    }

    boolean isInPool() {
        return inPool;
    }

    String getKey() {
        return key;
    }

    AdLoader getLoader() {
        return loader;
    }

    String getPoolName() {
        return poolName;
    }

    boolean isAllowExpired() {
        return allowExpired;
    }

    String getSourceName() {
        return sourceName;
    }

    private CacheQuery() {
    }

    public static final class Builder {
        private String key;
        private String poolName;
        private String sourceName;
        private AdLoader loader;
        private boolean inPool;
        private boolean allowExpired;
        private boolean bidOnly;

        private Builder(String key) {
            this.key = key;
        }

        public static Builder of(String key) {
            return new Builder(key);
        }

        public Builder setAllowExpired(boolean allowExpired) {
            this.allowExpired = allowExpired;
            return this;
        }

        public CacheQuery build() {
            CacheQuery query = new CacheQuery();
            query.key = this.key;
            query.poolName = this.poolName;
            query.sourceName = this.sourceName;
            query.loader = this.loader;
            query.inPool = this.inPool;
            query.allowExpired = this.allowExpired;
            query.bidOnly = this.bidOnly;
            return query;
        }

        public Builder setBidOnly(boolean bidOnly) {
            this.bidOnly = bidOnly;
            return this;
        }

        public Builder setSourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public Builder setInPool(boolean inPool) {
            this.inPool = inPool;
            return this;
        }

        public Builder setPoolName(String poolName) {
            this.poolName = poolName;
            return this;
        }

        public Builder setLoader(AdLoader loader) {
            this.loader = loader;
            return this;
        }
    }
}
