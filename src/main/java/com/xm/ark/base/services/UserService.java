/*
 * Posts the signed ad head to the login endpoint, parses the JSON answer into a WxUserLoginResult,
 * caches it and serves that cache from getWxUserInfo. A parse failure or null parse result reaches
 * the caller's error listener, just as a network error does.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.NetSeverUtils;

/** Signs in at the back end with the signed ad head and keeps the user it answers with. */
class UserService implements IUserService {
    private final Context context;
    /**
     * Null until a login succeeds, and overwritten by each later successful login.
     */
    private WxUserLoginResult user;

    UserService(Context context) {
        this.context = context;
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        NetSeverUtils.post(context, "/api/user/login-by-ad-head", AdSdk.buildPheadJson(context), response -> {
            WxUserLoginResult result = null;
            try {
                // Parse errors are caught here so that the null check below can turn them into an
                // error callback.
                result = JSON.parseObject(response, WxUserLoginResult.class);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (result == null) {
                errorListener.onErrorResponse(new VolleyError("unreadable login answer"));
                return;
            }
            // The cache is set before the listener runs, so getWxUserInfo already returns the new
            // user inside onResponse.
            user = result;
            listener.onResponse(result);
        }, errorListener);
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return user;
    }
}
