package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.ErrorInfo;

/** Hears an ad worker's load and show. */
public interface IAdListener2 {
    void onAdLoaded();

    void onAdFailed(String message);

    void onAdShowed();

    /**
     * A show failure carries a code and a message, while a load failure carries only a message.
     */
    void onAdShowFailed(ErrorInfo errorInfo);
}
