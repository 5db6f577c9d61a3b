package com.test.rommatch.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system page where a permission is granted, for a result; with needBack the page
 * leaves no history, so leaving it comes straight back to the app.
 */
public class PermissionPageJumper {
    public static void jumpWithAccessibility(Activity activity, int requestCode, boolean needBack) {
        open(activity, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), requestCode, needBack);
    }

    /**
     * The argument order differs from jumpWithAccessibility: needBack comes before requestCode.
     */
    public static void jumpToSettingsPage(Activity activity, boolean needBack, int requestCode) {
        open(activity, RomPermissionManager.getInstance().buildSettingsIntent(), requestCode, needBack);
    }

    private static void open(Activity activity, Intent intent, int requestCode, boolean needBack) {
        if (needBack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
