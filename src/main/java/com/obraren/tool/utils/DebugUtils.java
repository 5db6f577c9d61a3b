package com.obraren.tool.utils;

/**
 * Whether this is a debug run: on when the system property obraren.debug is true, which a run or
 * test sets before the app starts.
 */
public class DebugUtils {
    public static boolean isDebug() {
        // Read on each call; only "true", case ignored, turns it on.
        return Boolean.getBoolean("obraren.debug");
    }
}
