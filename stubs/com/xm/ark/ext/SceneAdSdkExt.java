/*
 * Stand-in for the risk-control SDK (com.xm.ark.ext), an outside service that cannot be reached:
 * init checks nothing and reports to the callback that the device could not be assessed.
 */
package com.xm.ark.ext;

import android.app.Application;

import com.xm.ark.adcore.core.SceneAdParams;

public class SceneAdSdkExt {
    /** Hears the risk check: whether it ran, the device's state and its error code. */
    public interface Callback {
        void onResult(boolean isSuccess, int deviceState, int errorCode);
    }

    public static final int DEVICE_UNKNOWN = -1;
    public static final int ERROR_UNAVAILABLE = -1;

    public static void init(Application application, SceneAdParams params, RiskParams riskParams, Callback callback) {
        callback.onResult(false, DEVICE_UNKNOWN, ERROR_UNAVAILABLE);
    }
}
