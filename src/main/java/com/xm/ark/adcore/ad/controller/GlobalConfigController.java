/*
 * A singleton holding the application context. It fetches /api/ad/config with no body and passes
 * the result, parsed as GlobalConfigBean, to the listener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;

/** Asks the back end for the SDK's global config. */
public class GlobalConfigController {
    private static GlobalConfigController instance;
    private final Context context;

    private GlobalConfigController(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is kept and later contexts are ignored. Because
     * getApplicationContext is used, the singleton keeps no activity alive.
     */
    public static synchronized GlobalConfigController getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalConfigController(context);
        }
        return instance;
    }

    public void requestConfig(ICommonRequestListener<GlobalConfigBean> listener) {
        NetSeverUtils.request(context, "/api/ad/config", null, GlobalConfigBean.class, listener);
    }
}
