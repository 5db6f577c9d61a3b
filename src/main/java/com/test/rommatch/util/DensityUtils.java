package com.test.rommatch.util;

import android.content.Context;

import com.qmuiteam.qmui.util.o00oOOOo;

public class DensityUtils {

    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        return o00oOOOo.oo00oO0O(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        return o00oOOOo.ooOo000O(context);
    }
}
