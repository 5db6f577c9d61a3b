package com.quavafen.stepaward.base.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.obraren.step_obraren.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShortcutHelper {


    private static boolean shortcutFlag = true;

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean hasPinnedShortcut(@NonNull Context context, @NonNull String... shortcutIds) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(StringDecoder.decode(""));
        if (shortcutManager == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        try {
            List<String> shortcutIdList = Arrays.asList(shortcutIds);
            for (ShortcutInfo shortcutInfo : shortcutManager.getPinnedShortcuts()) {
                if (shortcutInfo != null && shortcutIdList.contains(shortcutInfo.getId())) {
                    for (int i = 0; i < 10; i++) {}
                    return true;
                }
            }
        } catch (Exception e) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    public static void requestPinnedShortcut(@Nullable Context context, @NonNull String shortcutId,
                                             @Nullable String shortLabel, @Nullable Bitmap icon, @NonNull Intent intent, @Nullable String scheme) {
        if (context == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        //调整icon尺寸
        Bitmap scaledIcon = scaleIcon(context, icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestPinShortcut(context, shortcutId, shortLabel, scaledIcon, intent, scheme);
        } else {
            sendInstallBroadcast(context, shortLabel, scaledIcon, intent, scheme);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void requestPinShortcut(@NonNull Context context, @Nullable String shortcutId,
                                           @Nullable String shortLabel, @Nullable Bitmap icon, @NonNull Intent intent, @Nullable String scheme) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        try {
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(StringDecoder.decode(""));
            StringDecoder.decode("");
            String managerMessage = StringDecoder.decode("") + shortcutManager;
            //判断是否支持请求固定快捷方式
            if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                //处理快捷方式
                StringDecoder.decode("");
                String requestMessage = StringDecoder.decode("") + shortcutManager;
                ShortcutInfo shortcutInfo = buildShortcutInfo(context, shortcutId, shortLabel, icon, intent);
                shortcutManager.requestPinShortcut(shortcutInfo, null);

                StringDecoder.decode("");
                String resultMessage = StringDecoder.decode("") + shortcutManager;

                if (TextUtils.isEmpty(scheme) || !shortcutFlag) {

                    shortcutFlag = true;

                }
            }

        } catch (Throwable e) {
            StringDecoder.decode("");
            String errorMessage = StringDecoder.decode("") + context + StringDecoder.decode("") + shortcutId
                    + StringDecoder.decode("") + shortLabel + StringDecoder.decode("") + icon + StringDecoder.decode("") + intent
                    + StringDecoder.decode("") + scheme + StringDecoder.decode("") + e;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private static void sendInstallBroadcast(@NonNull Context context, @Nullable String label, @Nullable Bitmap bitmap,
                                             @NonNull Intent intent, @Nullable String scheme) {
        Intent installIntent = new Intent(StringDecoder.decode(""));
        installIntent.putExtra(StringDecoder.decode(""), true);
        installIntent.putExtra(StringDecoder.decode(""), label);
        if (bitmap != null) {
            installIntent.putExtra(StringDecoder.decode(""), bitmap);
        }
        installIntent.putExtra(StringDecoder.decode(""), intent);
        context.sendBroadcast(installIntent);
        if (TextUtils.isEmpty(scheme) || !shortcutFlag) {

            shortcutFlag = true;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private static ShortcutInfo buildShortcutInfo(@NonNull Context context, @NonNull String shortcutId,
                                                  @Nullable String shortLabel, @Nullable Bitmap icon, @NonNull Intent intent) {

        Icon shortcutIcon = null;

        if (icon != null) {
            shortcutIcon = Icon.createWithBitmap(icon);
        }

        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, shortcutId)
                .setIcon(shortcutIcon)
                .setShortLabel(shortLabel)
                .setIntent(intent)
                .build();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return shortcutInfo;
    }

    @Nullable
    private static Bitmap scaleIcon(@NonNull Context context, @Nullable Bitmap original) {
        if (original == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        Drawable d = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            d = info.loadIcon(pm);
        } catch (Exception e) {
        }

        Bitmap scaled = Bitmap.createScaledBitmap(original, d.getIntrinsicWidth(), d.getIntrinsicHeight(), true);
        for (int i = 0; i < 10; i++) {}
        return scaled;
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void updateShortcut(@NonNull Context context, @NonNull String shortcutId,
                                      @Nullable String shortLabel, @Nullable Bitmap icon, @NonNull Intent intent) {

        StringDecoder.decode("");
        StringDecoder.decode("");

        //判断sdk版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            if (TextUtils.isEmpty(shortLabel)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                try {
                    //调整icon尺寸
                    Bitmap scaledIcon = scaleIcon(context, icon);
                    //获取ShortcutManager,判断设备是否支持
                    ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(StringDecoder.decode(""));
                    if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported()) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    shortcutManager.updateShortcuts(Collections.singletonList(buildShortcutInfo(context, shortcutId, shortLabel, scaledIcon, intent)));
                } catch (Throwable e) {
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

}
