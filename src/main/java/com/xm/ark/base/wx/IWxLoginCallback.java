package com.xm.ark.base.wx;

import com.xm.ark.base.beans.wx.WxUserLoginResult;

/** Hears the app's own WeChat login. */
public interface IWxLoginCallback {
    void onLogin(WxUserLoginResult result);
}
