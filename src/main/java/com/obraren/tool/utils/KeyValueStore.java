package com.obraren.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's key-value store: one preferences file per value type, so a key names a string, an
 * int, a long and a boolean apart. Missing strings read as "", missing numbers as 0.
 */
public class KeyValueStore {
    private static SharedPreferences prefs(String type) {
        // The file name carries the type, so key "x" as a string and "x" as an int never clash.
        return Utils.getApp().getSharedPreferences("app_store_" + type, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return prefs("string").getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background; a read right after already sees the new value.
        prefs("string").edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        return prefs("int").getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs("int").edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return getLongOrDefault(key, 0L);
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        return prefs("long").getLong(key, defaultValue);
    }

    /** The long saved under the key, such as a time. */
    public static Long getValue(String key) {
        // A missing key gives 0, boxed; the result is never null.
        return getLong(key);
    }

    public static void putLong(String key, long value) {
        prefs("long").edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return prefs("boolean").getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs("boolean").edit().putBoolean(key, value).apply();
    }
}
