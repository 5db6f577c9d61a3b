package unnamed;

import com.quavafen.stepaward.base.utils.StatisticsUtils;

/** Reports one app event with one value. */
public class EventReporter {
    public static void report(String event, String value) {
        // The value always goes under the property key "value".
        StatisticsUtils.track(event, "value", value);
    }
}
