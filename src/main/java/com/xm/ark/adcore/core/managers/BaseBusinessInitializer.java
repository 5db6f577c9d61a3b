package com.xm.ark.adcore.core.managers;

import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.BaseApplicationProxy;

/** The SDK's base business: makes sure the base library holds the application. */
public class BaseBusinessInitializer {
    public void init() {
        // An application set earlier is kept. This only fills one in when none is held yet.
        if (BaseApplicationProxy.getApplication() == null) {
            BaseApplicationProxy.init(AdSdk.getApplication());
        }
    }
}
