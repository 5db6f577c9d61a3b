/*
 * Wraps QMUIDisplayHelper so that a null context returns 0 instead of being passed through.
 */
package com.test.rommatch.util;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class DensityUtils {

    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        return QMUIDisplayHelper.dp2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        return QMUIDisplayHelper.getStatusBarHeight(context);
    }
}
