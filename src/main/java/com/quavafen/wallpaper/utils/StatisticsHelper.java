/*
 * Each method passes an event name and alternating key and value strings to StatisticsUtils.track.
 * trackTab and trackPage use fixed event names.
 */
package com.quavafen.wallpaper.utils;

import com.quavafen.stepaward.base.utils.StatisticsUtils;

/** The wallpaper area's statistics, through the app's. */
public class StatisticsHelper {
    public static void track(String event, String value) {
        StatisticsUtils.track(event, "value", value);
    }

    public static void trackTab(String tabTitle) {
        StatisticsUtils.track("wallpaper_tab", "title", tabTitle);
    }

    public static void trackPage(String page) {
        StatisticsUtils.track("wallpaper_page", "page", page);
    }

    /**
     * The ints are turned into strings, so type 3 and id 7 are sent as "3" and "7" under the keys
     * type and id.
     */
    public static void trackEvent(String event, String action, int type, String categoryName, int id, String title,
                                  String extra) {
        StatisticsUtils.track(event, "action", action, "type", String.valueOf(type), "category", categoryName,
                "id", String.valueOf(id), "title", title, "extra", extra);
    }
}
