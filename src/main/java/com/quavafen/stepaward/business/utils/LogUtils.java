package com.quavafen.stepaward.business.utils;

import android.util.Log;

import com.obraren.tool.utils.DebugUtils;

/** The app's debug log: written only in a debug run. */
public class LogUtils {
    public static void logd(String tag, String message) {
        // The flag is read on each call, so a change takes effect at once.
        if (DebugUtils.isDebug()) {
            Log.d(tag, message);
        }
    }
}
