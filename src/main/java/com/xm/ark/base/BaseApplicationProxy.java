package com.xm.ark.base;

import android.app.Application;

/** The application, for the SDK's base library. */
public class BaseApplicationProxy {
    private static Application application;

    public static void init(Application value) {
        application = value;
    }

    public static Application getApplication() {
        // Null until init. BaseBusinessInitializer fills it from AdSdk only when it is empty.
        return application;
    }
}
