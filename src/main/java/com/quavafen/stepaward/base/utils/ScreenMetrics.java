package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

public class ScreenMetrics {
    public static float density = 1.0f;
    public static float scaledDensity;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    public static int touchSlop = 15;
    private static float widthScale = 1.0F;
    private static float heightScale = 1.0F;
    private static boolean initialized;
    private static int navWidthDiff;
    private static int navHeightDiff;
    private static Class displayClass;
    private static int realWidth;
    private static int realHeight;

    public static int orientation;

    static {
        Resources res = Resources.getSystem();
        if (res != null) {
            density = res.getDisplayMetrics().density;
        }
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        int width = screenWidth;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return width;
    }

    public static int dp2px(float dpValue) {
        int px = (int) (dpValue * density + 0.5F);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return px;
    }

    public static int px2dp(float pxValue) {
        int dp = (int) (pxValue / density + 0.5F);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return dp;
    }

    public static void initIfNeeded(Context context) {
        if (initialized) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        init(context);
        for (int i = 0; i < 10; i++) {}
    }

    public static void init(Context context) {

        if (context == null || context.getResources() == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        initialized = true;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        densityDpi = dm.densityDpi;
        boolean isLandscape = screenWidth > screenHeight;
        int referenceWidth = isLandscape ? 800 : 480;
        int referenceHeight = isLandscape ? 480 : 800;
        widthScale = screenWidth / (float) referenceWidth;
        heightScale = screenHeight / (float) referenceHeight;
        try {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            if (configuration != null) {
                touchSlop = configuration.getScaledTouchSlop();
            }
        } catch (Error error) {

        }
        loadRealSize(context);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public static int getOrientation() {
        if (realWidth > screenWidth) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 1;
        }else {
            for (int i = 0; i < 10; i++) {}
            return 2;
        }
    }

    private static void loadRealSize(Context context) {
        if (context != null) {
            Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(""));
                }
                Point point = new Point();
                Method method = displayClass.getMethod(StringDecoder.decode(""), Point.class);
                method.invoke(display, point);
                realWidth = point.x;
                realHeight = point.y;
                navWidthDiff = realWidth - screenWidth;
                navHeightDiff = realHeight - screenHeight;
            } catch (Exception e) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                navHeightDiff = 0;
            }
        }
        orientation = getOrientation();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


}
