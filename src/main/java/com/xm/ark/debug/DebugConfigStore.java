/*
 * Lazily creates one store over the private ark_debug_config preferences file, then reads and
 * writes string values in it.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AdSdk;

/** Values a debug build sets by hand, such as a channel to try. */
public class DebugConfigStore {
    private static DebugConfigStore instance;
    private final SharedPreferences prefs;

    private DebugConfigStore(Context context) {
        prefs = context.getSharedPreferences("ark_debug_config", Context.MODE_PRIVATE);
    }

    public static synchronized DebugConfigStore getInstance() {
        if (instance == null) {
            // AdSdk.getApplication() must be non-null on the first call. The synchronized method
            // keeps two threads from building two stores.
            instance = new DebugConfigStore(AdSdk.getApplication());
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
