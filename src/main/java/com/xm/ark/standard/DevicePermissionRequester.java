package com.xm.ark.standard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app may read the phone's state (IMEI), which the app asks the user for itself. */
public class DevicePermissionRequester {
    private static final DevicePermissionRequester INSTANCE = new DevicePermissionRequester();
    private boolean granted;

    public static DevicePermissionRequester getInstance() {
        return INSTANCE;
    }

    /**
     * Only checks the current grant and shows no prompt. The result is kept, so isGranted stays
     * false until this runs once.
     */
    public boolean request(Context context) {
        granted = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        return granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
