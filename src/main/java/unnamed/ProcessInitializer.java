package unnamed;

import android.content.Context;

import com.xm.ark.statistics.StatisticsTracker;

/** What the main process starts once the ad SDK is up: its statistics. */
public class ProcessInitializer {
    public static void init(Context context) {
        // Takes a Context and reaches the tracker through its getInstance.
        StatisticsTracker.getInstance(context).start();
    }
}
