/*
 * Wraps one private SharedPreferences file, chosen by name in the constructor, with boolean and
 * string getters and setters.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/** One preferences file of the SDK. */
public class SharePrefenceUtils {
    private final SharedPreferences prefs;

    public SharePrefenceUtils(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key) {
        // Returns null for a missing key.
        return prefs.getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, but reads through this object see the new value at
        // once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
