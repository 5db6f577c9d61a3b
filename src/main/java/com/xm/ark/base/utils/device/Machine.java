/*
 * Reads device facts the SDK reports: the Android ID, a user agent cached in a static field, and
 * whether an active network is connected. getUserAgent returns null until initUserAgent has run.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.webkit.WebSettings;

/** Facts about the device. */
public class Machine {
    private static String userAgent;

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ID becomes an empty string, so callers never receive null.
        return id == null ? "" : id;
    }

    /** Reads the web view's user agent once, falling back to the system's. */
    public static void initUserAgent(Context context) {
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            // If reading the web view's agent throws, the JVM's http.agent property is used
            // instead, and that property may itself be null.
            userAgent = System.getProperty("http.agent");
        }
    }

    public static String getUserAgent() {
        return userAgent;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkOK(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no connectivity service and having no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
