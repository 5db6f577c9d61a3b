/*
 * Keeps a process-wide set of SDK types whose logs are let through; a type is off until enable
 * adds it, and adding it again changes nothing.
 */
package com.quavafen.stepaward.business.utils;

import java.util.EnumSet;
import java.util.Set;

/** Which SDKs' logs the app lets through. */
public class SDKLogcatUtil {
    private static final Set<SdkType> ENABLED = EnumSet.noneOf(SdkType.class);

    public enum SdkType {
        SCENE, RISK
    }

    public static void enable(SdkType type) {
        ENABLED.add(type);
    }

    public static boolean isEnabled(SdkType type) {
        return ENABLED.contains(type);
    }
}
