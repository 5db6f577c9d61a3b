/* Stand-in for the GDT ad network's app check (com.xm.ark.gdtcore), which is not rebuilt: its listener. */
package com.xm.ark.gdtcore.apk;

public interface GdtApkCallback {
    void onCheckResult(GdtApkType.Type type);

    void onCheckUpdate(GdtApkType.Type type);
}
