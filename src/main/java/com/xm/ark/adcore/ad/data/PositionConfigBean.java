package com.xm.ark.adcore.ad.data;

import java.util.List;

/** An ad position's config: its type and the ad items its layers load. */
public class PositionConfigBean {
    public String positionId;
    public int adPositionType;
    /**
     * Picks the chain: true makes AdLoadState.create build a BiddingLoader, false a NormalLoader.
     */
    public boolean bidStrategy;
    /** How many minutes a loaded ad stays in the cache. */
    public int cacheExpireMinutes = 30;
    public List<PositionConfigItem> adConfig;

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    /** One ad of a source, in the layer of its priority. */
    public static class PositionConfigItem {
        public String adPlatform;
        public String adId;
        public int priorityS;
        public int weightL;
        /**
         * The config price; AdLoader.getEcpm falls back to it until a load succeeds.
         */
        public double ecpm;
        /**
         * Defaults to true, so an item without this field may be cached.
         */
        public boolean supportCache = true;

        public int getPriorityS() {
            return priorityS;
        }
    }
}
