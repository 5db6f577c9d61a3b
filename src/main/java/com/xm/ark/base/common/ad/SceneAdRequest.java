package com.xm.ark.base.common.ad;

/** A request for the ad of a product's ad id (or a position id). */
public class SceneAdRequest {
    /**
     * Fixed at construction, and never checked for null or empty.
     */
    private final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }
}
