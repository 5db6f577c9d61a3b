/*
 * Stand-in for WeChat and Alipay sign-in, whose SDKs and accounts cannot be had here: every
 * sign-in answers that sign-in is unavailable.
 */
package com.xm.ark.standin;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IWeChatService;

public class SignInStandIn implements IWeChatService, IAliSdkService {
    public static final String UNAVAILABLE = "sign-in is unavailable";

    @Override
    public void callWxLoginAuthorize(Context context, int type, IWxCallback callback) {
        callback.loginCallback(null);
    }

    @Override
    public void callAliLoginAuthorize(Activity activity, boolean authorize, IAliCallback callback) {
        callback.onFailure(UNAVAILABLE);
    }
}
