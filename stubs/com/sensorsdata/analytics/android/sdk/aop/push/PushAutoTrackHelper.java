/*
 * Stand-in for the SensorsData analytics SDK's push tracking, which no registry serves: it records
 * each broadcast it is given.
 */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PushAutoTrackHelper {
    private static final List<Intent> RECEIVED = new ArrayList<>();

    public static synchronized void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        RECEIVED.add(intent);
    }

    public static synchronized List<Intent> getReceived() {
        return new ArrayList<>(RECEIVED);
    }
}
