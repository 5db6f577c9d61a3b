package com.quavafen.stepaward.business.net.bean.account;

/** The back end's answer to a login. */
public class LoginResultBean {
    /**
     * Null when the answer has no token.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
