/*
 * Buffers tracked events in memory as {event, properties} objects. trackData takes the name from
 * the data's own event field, and getTrackedEvents hands out a copy of the buffer.
 */
package com.xm.ark.sensorsdata;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's analytics: records each tracked event (name and properties) until it is reported;
 * in privacy mode nothing is recorded.
 */
public class SensorsDataHelper {
    private static final SensorsDataHelper INSTANCE = new SensorsDataHelper();
    private final List<JSONObject> events = new ArrayList<>();
    /**
     * While true, trackEvent drops new events, but events already buffered stay.
     */
    private boolean privacyMode;

    public static SensorsDataHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void trackEvent(String eventName, JSONObject data) {
        if (privacyMode) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            // Null data is stored as an empty properties object.
            event.put("properties", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        events.add(event);
    }

    public synchronized void trackData(JSONObject data) {
        // A missing event field gives a null name, and the whole data object, event field
        // included, becomes the properties.
        trackEvent(data == null ? null : data.optString("event", null), data);
    }

    public void setPrivacyMode(boolean enabled) {
        privacyMode = enabled;
    }

    public synchronized List<JSONObject> getTrackedEvents() {
        // Returns a copy, so callers can iterate over it while tracking continues.
        return new ArrayList<>(events);
    }
}
