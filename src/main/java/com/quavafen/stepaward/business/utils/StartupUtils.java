package com.quavafen.stepaward.business.utils;

import android.app.Application;

import com.quavafen.stepaward.base.utils.SdkInitUtils;

/** What runs once the ad SDK reports it is up: the app's SDKs for the scene. */
public class StartupUtils {
    public static void execute(String scene, Application application) {
        // The argument order flips: SdkInitUtils.init takes the context first.
        SdkInitUtils.init(application, scene);
    }
}
