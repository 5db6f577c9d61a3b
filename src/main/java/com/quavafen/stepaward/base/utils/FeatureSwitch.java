package com.quavafen.stepaward.base.utils;

/** The app's startup feature: this build has it on. */
public class FeatureSwitch {
    /**
     * A constant: isEnabled is true in every run of this build.
     */
    private static final boolean ENABLED = true;

    public static boolean isEnabled() {
        return ENABLED;
    }
}
