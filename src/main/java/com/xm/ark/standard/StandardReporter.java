/*
 * Sends each plan step to the analytics helper as an "operation_step" event whose JSON holds the
 * step number, so step 3 is sent as {"step":3}.
 */
package com.xm.ark.standard;

import com.xm.ark.sensorsdata.SensorsDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the steps of the user's operation plan. */
public class StandardReporter {
    public static void report(int step) {
        JSONObject data = new JSONObject();
        try {
            data.put("step", step);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is sent even when building the JSON failed.
        SensorsDataHelper.getInstance().trackEvent("operation_step", data);
    }
}
