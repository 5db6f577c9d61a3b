/*
 * Stand-in for the GDT ad network's app check (com.xm.ark.gdtcore), which is not rebuilt: it
 * answers whether the network's download app is installed on the device.
 */
package com.xm.ark.gdtcore.apk;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.utils.device.AppUtils;

public class GdtApkChecker {
    public static final String DOWNLOAD_APP = "com.tencent.android.qqdownloader";

    public static void check(GdtApkCallback callback) {
        callback.onCheckResult(AppUtils.isAppInstall(Utils.getApp(), DOWNLOAD_APP)
                ? GdtApkType.Type.INSTALLED : GdtApkType.Type.NO_APP);
    }
}
