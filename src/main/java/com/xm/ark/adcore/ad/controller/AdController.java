/*
 * A singleton holding the application context. It posts a JSON body naming the activity channel to
 * /api/ad/positions and hands the parsed AdData to the caller's listener. A channel set through
 * setActivityChannel wins; until one is set, AdSdk's channel is sent.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.xm.ark.adcore.ad.data.AdData;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the back end for the product's ad positions, naming the activity channel it runs in. */
public class AdController {
    private static AdController instance;
    private final Context context;
    private String activityChannel;

    private AdController(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used. Later calls return the same instance whatever context
     * they pass.
     */
    public static synchronized AdController getInstance(Context context) {
        if (instance == null) {
            instance = new AdController(context);
        }
        return instance;
    }

    public static AdController getInstance() {
        return getInstance(AdSdk.getApplication());
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public void fetchAdData(ICommonRequestListener<AdData> listener) {
        JSONObject body = new JSONObject();
        // A JSONException is only logged, and the request is still sent.
        try {
            body.put("activityChannel", activityChannel == null ? AdSdk.getActivityChannel() : activityChannel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetSeverUtils.request(context, "/api/ad/positions", body, AdData.class, listener);
    }
}
