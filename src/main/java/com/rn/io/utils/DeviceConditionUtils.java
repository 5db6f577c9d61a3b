package com.rn.io.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the device lets the app notify the user. */
public class DeviceConditionUtils {
    public static boolean isSatisfied(Context context) {
        // Only the app's notification switch counts. It is false when the user has turned this
        // app's notifications off.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
