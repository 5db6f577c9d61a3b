package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

/** Opens the page a launch config names: a url, or a JSON config whose "url" is one. */
public class LaunchHelper {
    public static boolean launch(Context context, String config) {
        if (config == null || config.isEmpty()) {
            return false;
        }
        String url = config;
        // Only text whose first non-blank character is a brace is read as JSON. Anything else is
        // used as the url itself.
        if (config.trim().startsWith("{")) {
            try {
                // A JSON config with no "url" gives an empty url, which returns false below.
                url = new JSONObject(config).optString("url", "");
            } catch (Exception e) {
                return false;
            }
        }
        if (url.isEmpty()) {
            return false;
        }
        // NEW_TASK lets a non-activity context start the page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
