package com.quavafen.stepaward.module.dialog.guide;

import android.app.Activity;

import com.obraren.tool.utils.KeyValueStore;

/** Whether the user went through the new-user guide, and whether they left the app during it. */
public class GuideRewardUtils {
    private static final String KEY_FINISHED = "guide_reward_finished";
    private static final String KEY_LEFT = "guide_reward_left";

    /**
     * Stays true once set: nothing here ever clears the finished flag.
     */
    public static boolean isFinishGuide() {
        return KeyValueStore.getBoolean(KEY_FINISHED);
    }

    /** The user came back to the app: the guide may go on. */
    public static void backToApp() {
        // Clears the mark whether or not the guide is finished.
        KeyValueStore.putBoolean(KEY_LEFT, false);
    }

    /** The user left the app during the guide. */
    public static void leaveApp(Activity activity) {
        // Leaving after the guide is finished sets nothing, so only departures during the guide
        // count.
        if (!isFinishGuide()) {
            KeyValueStore.putBoolean(KEY_LEFT, true);
        }
    }

    public static boolean hasLeftDuringGuide() {
        return KeyValueStore.getBoolean(KEY_LEFT);
    }

    public static void finishGuide() {
        KeyValueStore.putBoolean(KEY_FINISHED, true);
    }
}
