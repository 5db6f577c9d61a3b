package com.xm.ark.debug;

import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.log.LogConfigE;

/** The log areas a build turns on when its params name none: all in debug, none otherwise. */
public class ADLogPageDebug {
    public static LogConfigE[] getLogConfig() {
        // An empty array, not null, outside debug.
        return AdSdk.isDebug() ? LogConfigE.values() : new LogConfigE[0];
    }
}
