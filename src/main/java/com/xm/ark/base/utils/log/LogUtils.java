/*
 * Gates debug logging on a static flag set by setDebug. While the flag is false, logd drops every
 * message.
 */
package com.xm.ark.base.utils.log;

import android.util.Log;

/** The SDK's log: written only in debug. */
public class LogUtils {
    /**
     * False until setDebug(true) is called.
     */
    private static boolean debug;

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isLogEnable() {
        return debug;
    }

    public static void logd(String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }
}
