/*
 * Records a page_view event with the activity's class name each time an activity resumes, so
 * returning to a page counts as another view.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;

import com.xm.ark.base.ActivityLifecycleAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/** Tracks each page the user opens. */
public class SensorsLifecycleCallbacks extends ActivityLifecycleAdapter {
    @Override
    public void onActivityResumed(Activity activity) {
        JSONObject data = new JSONObject();
        try {
            // The full class name identifies the page, so two activities with the same simple name
            // stay distinct.
            data.put("page", activity.getClass().getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataHelper.getInstance().trackEvent("page_view", data);
    }
}
