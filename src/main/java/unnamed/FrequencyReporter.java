package unnamed;

/** Reports the ad request frequency the back end set. */
public class FrequencyReporter {
    public static void reportFrequency(int count, int interval, String unit, int offset) {
        // Keys and values alternate, so each key must stay next to its value.
        StatisticsReporter.track("ad_frequency", "count", count, "interval", interval, "unit", unit, "offset", offset);
    }
}
