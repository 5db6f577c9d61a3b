package com.xm.ark.adcore.ad.loader.config;

/** One ad source of the app's source config. */
public class AdSourceIDConfig {
    public String sourceType;
    /**
     * Boxed, so null means the config gave no bid type.
     */
    public Integer bidType;
}
