/*
 * Keeps the main screen's state in one private shared-preferences file: the tab list as JSON with
 * its save time, a startup flag and the pop-up settings. saveTabsJson writes the JSON and the
 * timestamp in one edit. isCacheValid needs both a non-empty JSON and a stamp under a day old, and
 * clearCache drops both together.
 */
package com.quavafen.stepaward.module.main.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** What the main screen saves: its tabs (valid for a day), the startup flag and the pop-up config. */
public class MainCacheDataModel {
    /**
     * 24 × 3600 × 1000 = 86,400,000 milliseconds, one day.
     */
    private static final long CACHE_MILLIS = 24 * 3600 * 1000L;
    private final SharedPreferences prefs;

    public MainCacheDataModel(Context context) {
        prefs = context.getSharedPreferences("main_tab_cache", Context.MODE_PRIVATE);
    }

    public String getTabsJson() {
        return prefs.getString("tabs", null);
    }

    public void saveTabsJson(String json) {
        prefs.edit().putString("tabs", json).putLong("tabs_time", System.currentTimeMillis()).apply();
    }

    public boolean isCacheValid() {
        // With no saved stamp this reads 0, but the empty-JSON check already fails then. Tabs
        // saved at 10:00 stay valid until just before 10:00 the next day.
        long savedAt = prefs.getLong("tabs_time", 0);
        return !TextUtils.isEmpty(getTabsJson()) && System.currentTimeMillis() - savedAt < CACHE_MILLIS;
    }

    public void clearCache() {
        prefs.edit().remove("tabs").remove("tabs_time").apply();
    }

    public boolean getStartupFlag() {
        // Reads true until something stores false.
        return prefs.getBoolean("startup_flag", true);
    }

    public void setStartupFlag(boolean flag) {
        prefs.edit().putBoolean("startup_flag", flag).apply();
    }

    /**
     * The flag and the count are written in one edit, but only the flag has a getter here.
     */
    public void savePopUpConfig(boolean popUps, int num) {
        prefs.edit().putBoolean("pop_ups", popUps).putInt("pop_ups_num", num).apply();
    }

    public boolean isPopUps() {
        return prefs.getBoolean("pop_ups", false);
    }
}
