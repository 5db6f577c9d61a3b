package com.xm.ark.adcore.ad.loader.config;

/** A product's ad id and the position id it maps to. */
public class AdProdID2PosAdIDBean {
    /**
     * One product ad id that maps to one position id.
     */
    public String productID;
    public String positionId;
}
