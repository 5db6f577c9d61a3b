/*
 * Stand-in for the SensorsData analytics SDK's auto-track helper, which no registry serves: it
 * records what it is given (each click and tab selection), in order.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAutoTrackHelper {
    private static final List<Object[]> TRACKED = new ArrayList<>();

    public static synchronized void trackViewOnClick(View view) {
        TRACKED.add(new Object[]{"click", view});
    }

    public static synchronized void trackTabLayoutSelected(Object listener, Object tab) {
        TRACKED.add(new Object[]{"tab", tab});
    }

    public static synchronized List<Object[]> getTracked() {
        return new ArrayList<>(TRACKED);
    }
}
