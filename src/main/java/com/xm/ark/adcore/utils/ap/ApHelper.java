package com.xm.ark.adcore.utils.ap;

import android.content.Context;

/** Keeps the application context for the SDK's helpers. */
public class ApHelper {
    private static Context context;

    public static void init(Context value) {
        // Holds the application context, so a passed-in activity is not kept alive. Before init,
        // getContext returns null.
        context = value.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
