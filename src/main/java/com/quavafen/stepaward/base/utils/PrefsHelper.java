package com.quavafen.stepaward.base.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Switches the app keeps in its preferences files: file name and key. */
public class PrefsHelper {
    public static boolean isSwitchOn(String name, String key) {
        // A missing file or key reads as off.
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
