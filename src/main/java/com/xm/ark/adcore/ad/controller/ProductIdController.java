/*
 * A singleton holding the application context. Its one request fetches /api/ad/product-ids with no
 * body and delivers a list of AdProdID2PosAdIDBean to the listener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.List;

/** Asks the back end which position each product ad id maps to. */
public class ProductIdController {
    private static ProductIdController instance;
    private final Context context;

    private ProductIdController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ProductIdController getInstance(Context context) {
        if (instance == null) {
            instance = new ProductIdController(context);
        }
        return instance;
    }

    public void fetchProductIds(ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        // requestList is used because the listener expects a list of the bean rather than a single
        // object.
        NetSeverUtils.requestList(context, "/api/ad/product-ids", null, AdProdID2PosAdIDBean.class, listener);
    }
}
