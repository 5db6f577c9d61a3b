package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/** Tracks each page the user opens. */
public class SensorsLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        JSONObject data = new JSONObject();
        try {
            data.put("page", activity.getClass().getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataHelper.getInstance().trackEvent("page_view", data);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
