package com.test.rommatch.util;

import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

/** Facts about the ROM the phone runs, which decide how permission pages are reached. */
public class RomChecker {
    /** A ROM release of Android 10 or later. */
    public static boolean isNewVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Before Android 6 permission pages are only reached through the app's settings page. */
    public static boolean isLegacyJump() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public static boolean isPrimaryRom() {
        return RomUtils.isXiaomi();
    }

    /**
     * Three ROMs, none of them the one isPrimaryRom checks.
     */
    public static boolean isSecondaryRom() {
        return RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isVivo();
    }

    /** From Android 8 on, these ROMs want the accessibility service switched on first. */
    public static boolean needsAccessibilityGuide() {
        // Checks only the Android version (API 26 on), whatever the ROM.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
