package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/** The signed-in user: signs in with the ad head and keeps the answer. */
public interface IUserService {
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * Null until a login has succeeded.
     */
    WxUserLoginResult getWxUserInfo();
}
