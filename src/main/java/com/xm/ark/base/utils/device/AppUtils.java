/*
 * Answers two questions for the SDK: the name of the process this code runs in, and whether a
 * given package is installed on the device.
 */
package com.xm.ark.base.utils.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/** Facts about this app's process and the apps installed beside it. */
public class AppUtils {
    public static String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Reached when there is no activity manager or no running process matches this pid. The
        // package name is also the default name of an app's main process.
        return context.getPackageName();
    }

    public static boolean isAppInstall(Context context, String packageName) {
        // Null or empty input returns false without touching the package manager.
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Only whether the lookup succeeds matters. Flags 0 asks for no extra details, and
            // NameNotFoundException means the package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstallAlipay(Context context) {
        return isAppInstall(context, "com.eg.android.AlipayGphone");
    }
}
