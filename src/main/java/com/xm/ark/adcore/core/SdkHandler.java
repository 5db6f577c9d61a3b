package com.xm.ark.adcore.core;

/** What the app does when the SDK asks for it, such as going to its login page. */
public interface SdkHandler {
    /**
     * Takes nothing and returns nothing, so the app reports no outcome back.
     */
    void onComplete();
}
