/* Stand-in for the GDT ad network's app check (com.xm.ark.gdtcore), which is not rebuilt: its answers. */
package com.xm.ark.gdtcore.apk;

public class GdtApkType {
    public enum Type {
        NO_APP, INSTALLED
    }
}
