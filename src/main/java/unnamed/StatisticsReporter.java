/*
 * Sends the SDK's report and config events to the analytics helper, each as a named event whose
 * properties are built from key and value pairs.
 */
package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.sensorsdata.SensorsDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the ad SDK's own events (config requests, broken chains) to its analytics. */
public class StatisticsReporter {
    public static final String logTag = "AdStatistics";

    public static void report(int type, String message) {
        track("ad_report", "type", type, "message", message);
    }

    public static void reportConfig(StatisticsAdBean bean) {
        track("ad_config", "resultCode", bean.getConfigResultCode(), "millis", bean.getRequestMillis());
    }

    static void track(String event, Object... pairs) {
        JSONObject data = new JSONObject();
        try {
            // Pairs are read two at a time, and a trailing key with no value is dropped, so
            // ("type", 1, "message") yields only type: 1.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                data.put(String.valueOf(pairs[i]), pairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataHelper.getInstance().trackEvent(event, data);
    }
}
