package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/** An ad listener that ignores everything it is not overridden for. */
public class AdLoadListenerAdapter implements IAdListener2 {
    /**
     * All four are no-ops; subclasses override only the events they need.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String message) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }
}
