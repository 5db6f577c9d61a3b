package com.quavafen.stepaward.module.wallpaper

import android.app.Activity
import android.content.Context
import kotlin.jvm.JvmStatic

object WallpaperHelper {

    @JvmStatic
    fun isWallpaperEnabled(context: Context?): Boolean {
        return WallpaperManager.getInstance().isEnabled(context)
    }

    @JvmStatic
    fun showWallpaperAd(activity: Activity?, source: Int) {
        WallpaperManager.getInstance().showAd(activity, source)
    }
}
