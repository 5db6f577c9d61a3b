package com.quavafen.stepaward.base.utils;

import com.xm.ark.adcore.core.AdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's statistics: an event with property/value pairs, reported through the ad SDK. */
public class StatisticsUtils {
    /** An event with one property and its value. */
    public static void trackEvent(String event, String property, String value) {
        track(event, property, value);
    }

    public static void track(String event, String... pairs) {
        JSONObject data = new JSONObject();
        try {
            // Pairs are read two at a time; an odd last key is dropped, e.g. ("a","1","b") gives
            // {"a":"1"}.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                data.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // After a put error, the pairs put so far are still reported.
            e.printStackTrace();
        }
        AdSdk.reportEvent(event, data);
    }
}
