/*
 * Observes a home activity's lifecycle and offers parameters for the wallpaper list dialog. The
 * pause and resume handlers run only after this observer is added to the activity's lifecycle. The
 * dialog parameters are built on first use from the activity and index.
 */
package com.quavafen.wallpaper.realpage.home

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 功能描述 壁纸在主页生命周期管理
 */
class WallpaperController(activity: AppCompatActivity) : LifecycleObserver {

    val activity: AppCompatActivity = activity
        get() {
            val current = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return current
        }

    /**
     * Read only when mDialogShowHandler is first accessed. A value set after that does not reach
     * the parameters already built.
     */
    private var index = 0

    /**
     * 主页提供给壁纸列表dialog展示的参数
     */
    private val mDialogShowHandler by lazy {
        // Built once on first access, then the same HomeActivityParams is returned on every later
        // access.
        val params = HomeActivityParams(activity, index)
        for (i in 0 until 10) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        params
    }

    /**
     * 页面关闭
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // The lifecycle calls this on ON_PAUSE through its annotation, not by direct call, so it
        // stays private.
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * 页面显示
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }


}
