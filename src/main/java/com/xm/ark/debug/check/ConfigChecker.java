/*
 * Checks the SDK's setup for a product id and a channel. It logs each missing item as a warning
 * and returns the list of problems, which is empty when both are present.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

/** In debug, lists the params the SDK needs and was not given. */
public class ConfigChecker {
    private static final ConfigChecker INSTANCE = new ConfigChecker();

    public static ConfigChecker getInstance() {
        return INSTANCE;
    }

    public List<String> check(Context context) {
        List<String> problems = new ArrayList<>();
        SceneAdParams params = AdSdk.getSceneParams();
        // Missing params count the same as an empty product id.
        if (params == null || TextUtils.isEmpty(params.getPrdid())) {
            problems.add("no product id");
        }
        // The channel is read through AdSdk with the given context, not from the params.
        if (TextUtils.isEmpty(AdSdk.getChannel(context))) {
            problems.add("no channel");
        }
        for (String problem : problems) {
            Log.w("ConfigChecker", problem);
        }
        return problems;
    }
}
