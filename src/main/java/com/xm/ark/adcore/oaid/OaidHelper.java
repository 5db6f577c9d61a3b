package com.xm.ark.adcore.oaid;

import android.content.Context;

/**
 * Reads the device's OAID through the device-id service, which this build has none of: init
 * finds no OAID and runs its callback.
 */
public class OaidHelper {
    private static OaidHelper instance;

    /**
     * One shared instance, created on first call. The context is not used.
     */
    public static synchronized OaidHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OaidHelper();
        }
        return instance;
    }

    public void init(Context context, Runnable done) {
        // Runs the callback at once, on the calling thread.
        done.run();
    }
}
