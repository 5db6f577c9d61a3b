/*
 * Each check asks RomUtils whether the device's ROM is of one maker. The reminder checks repeat
 * three of the four special checks in a different order, leaving out isOppo.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

/** The ROMs whose launches and reminders follow their own rules. */
public class Rom {
    public static boolean isFirstSpecialRom() {
        return RomUtils.isHuawei();
    }

    public static boolean isSecondSpecialRom() {
        return RomUtils.isXiaomi();
    }

    public static boolean isThirdSpecialRom() {
        return RomUtils.isOppo();
    }

    public static boolean isFourthSpecialRom() {
        return RomUtils.isVivo();
    }

    public static boolean isFirstReminderRom() {
        return RomUtils.isHuawei();
    }

    public static boolean isSecondReminderRom() {
        return RomUtils.isXiaomi();
    }

    public static boolean isThirdReminderRom() {
        return RomUtils.isVivo();
    }

    /**
     * Build.MANUFACTURER, the maker string the device reports, not a name that RomUtils derived.
     */
    public static String getRomName() {
        return Build.MANUFACTURER;
    }
}
