/*
 * Stand-in for the ad networks behind the ad SDK, which are not rebuilt: an ad source whose loads
 * fill or fail as its source config says ("fill", default true; "delayMillis", default 0), at the
 * ecpm the position config gives, and whose shows put up a toast naming the ad.
 */
package com.xm.ark.standin;

import android.app.Activity;
import android.widget.Toast;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.json.JSONObject;

public class StandInAdSource implements AdSource {
    private final String sourceType;
    private final boolean fill;
    private final long delayMillis;

    public StandInAdSource(String sourceType, JSONObject config) {
        this.sourceType = sourceType;
        this.fill = config.optBoolean("fill", true);
        this.delayMillis = config.optLong("delayMillis", 0);
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public void load(AdLoader loader) {
        ThreadUtils.runInUIThreadDelayed(() -> {
            if (fill) {
                loader.onLoaded(loader.getEcpmByProperty());
            } else {
                loader.onLoadFailed(sourceType + " has no fill");
            }
        }, delayMillis);
    }

    @Override
    public void show(AdLoader loader, Activity activity) {
        Toast.makeText(activity, "Ad " + sourceType + " " + loader.getPositionId(), Toast.LENGTH_SHORT).show();
    }
}
