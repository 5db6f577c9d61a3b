package com.xm.ark.base.beans.wx;

/** The signed-in user the back end answers with. */
public class WxUserLoginResult {
    public int mustangUserNum;
    public String nickName;
    public String avatarUrl;

    public int getMustangUserNum() {
        return mustangUserNum;
    }

    @Override
    public String toString() {
        // An unset nick name prints as "null", and the avatar is left out.
        return "user " + mustangUserNum + " " + nickName;
    }
}
