package com.xm.ark.adcore.ad.loader.config;

import java.util.List;

/** The ad SDK's global config from the back end. */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;
    public List<String> sourceRequestUploadMissPosition;
    /**
     * Boxed, so an absent rate reads as null rather than zero.
     */
    public Integer sourceRequestRate;
    /** Whether loads are layered; absent means layered. */
    public Boolean stratifyEnabled;
    public String winPrice;
    public String lossPrice;
    public String appSourceConfig;
    public String projectId;
    public List<GlobalConfigItem> configs;
    /**
     * Primitive, so a limit absent from the config reads as 0.
     */
    public int bidCacheLimit;
    public String ksMediaId;
    public String ip;
    public List<BasePoolConfig> basePoolConfigList;

    /** Switches and request frequency of the ads. */
    public static class AdFrequencyConfig {
        public boolean adSwitchOn;
        public boolean bidEnabled;
        public boolean frequencyEnabled;
        /**
         * Boxed; null means no frequency value was given.
         */
        public Double frequencyValue;
        public boolean frequencyFlag;
        public List<String> frequencyList;
        public int frequencyCount;
        public int frequencyInterval;
        public String frequencyUnit;
        public int frequencyOffset;
    }

    /** Settings of one position config by id. */
    public static class GlobalConfigItem {
        public int id;
        /** How long a loader may take, in ms. */
        public long loadTimeoutMillis = 5000;

        public static GlobalConfigItem defaultItem() {
            return new GlobalConfigItem();
        }
    }

    /** The scenes a bottom-pool position type serves. */
    public static class BasePoolConfig {
        public int positionType;
        public List<String> allowedSceneIds;
    }
}
