package com.quavafen.stepaward.business.event;

/** Posted on the event bus when the user logs in (what 3, with the login result) or out (what 4). */
public class LoginEvent {
    private final int what;
    /**
     * Readers cast data by what; the class does not check it.
     */
    private final Object data;

    public LoginEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
