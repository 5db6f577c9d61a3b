package com.quavafen.stepaward.base.utils;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

/** Whether the app may write the wallpapers it downloads to storage. */
public class PermissionUtils2 {
    public static boolean isPermissionGranted() {
        // Only checks the permission; it never asks for it.
        return PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
