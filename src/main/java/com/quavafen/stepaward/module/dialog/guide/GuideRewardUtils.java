package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.tool.utils.KeyValueStore;

/** Whether the user went through the new-user guide. */
public class GuideRewardUtils {
    private static final String KEY_FINISHED = "guide_reward_finished";

    public static boolean isFinishGuide() {
        return KeyValueStore.getBoolean(KEY_FINISHED);
    }

    public static void finishGuide() {
        KeyValueStore.putBoolean(KEY_FINISHED, true);
    }
}
