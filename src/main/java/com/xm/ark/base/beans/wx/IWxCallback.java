package com.xm.ark.base.beans.wx;

/** Hears a WeChat sign-in: the user, or null when it failed. */
public interface IWxCallback {
    /**
     * A failed sign-in passes null, so check the result before reading it.
     */
    void loginCallback(WxUserLoginResult result);
}
