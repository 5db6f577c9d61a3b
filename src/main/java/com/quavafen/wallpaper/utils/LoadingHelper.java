/*
 * Keeps at most one progress dialog in a static field. showLoading dismisses any earlier dialog
 * before showing a new one. dismissLoading clears the field, so isShowing then returns false.
 */
package com.quavafen.wallpaper.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/** One loading dialog at a time while a wallpaper is being set. */
public class LoadingHelper {
    private static AlertDialog dialog;

    public static void showLoading(Activity activity) {
        dismissLoading();
        // The dialog is not cancelable, so only dismissLoading closes it.
        dialog = new AlertDialog.Builder(activity).setView(new ProgressBar(activity)).setCancelable(false).create();
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
