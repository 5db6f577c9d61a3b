package com.xm.ark.base.beans.ali;

/** Hears an Alipay sign-in: the auth code, or why there is none. */
public interface IAliCallback {
    void onSuccess(String authCode);

    /**
     * A failure carries only a message, with no code.
     */
    void onFailure(String message);
}
