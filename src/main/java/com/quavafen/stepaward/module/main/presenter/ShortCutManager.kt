/*
 * Starts, at most once per process, a main-thread timer that runs two refresh closures right away
 * and then every hour; the first closure gets the application context. isRefreshDue and
 * refreshShortcut share one stored timestamp. Refreshing updates the shortcut to open MainActivity
 * under the app's label and stamps the time, and the next refresh falls due 24 hours later.
 */
package com.quavafen.stepaward.module.main.presenter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.obraren.tool.utils.KeyValueStore
import com.quavafen.stepaward.base.utils.ShortcutHelper
import com.quavafen.stepaward.module.main.MainActivity

/**
 * The app's home-screen shortcut: refreshed at most once a day, by the refresh closures that
 * start runs every hour on the main thread.
 */
object ShortCutManager {
    private const val SHORTCUT_ID = "main"
    private const val KEY_REFRESHED_AT = "shortcut_refreshed_at"
    private const val REFRESH_MILLIS = 24 * 3600 * 1000L
    private const val TIMER_MILLIS = 3600 * 1000L
    private val handler = Handler(Looper.getMainLooper())
    private var started = false

    fun start(context: Context) {
        // A second call, such as from a recreated MainActivity, returns here instead of starting
        // another timer.
        if (started) return
        started = true
        // The application context is passed so the hourly closure does not keep the calling
        // activity.
        val closures = listOf(ShortCutManagerTimedRefreshClosure(context.applicationContext), ShortCutManagerTimedRefreshClosure2)
        val tick = object : Runnable {
            override fun run() {
                closures.forEach { it() }
                // Reposting at the end of each run keeps the timer going; each tick comes an hour
                // after the previous one finished.
                handler.postDelayed(this, TIMER_MILLIS)
            }
        }
        handler.post(tick)
    }

    fun isRefreshDue(): Boolean =
        System.currentTimeMillis() - KeyValueStore.getLong(KEY_REFRESHED_AT) >= REFRESH_MILLIS

    /**
     * Day number since the epoch, taken mod 2: day 19000 gives icon_0 and day 19001 gives icon_1,
     * switching at UTC midnight.
     */
    fun getCurrentIconName(): String = "icon_" + (System.currentTimeMillis() / REFRESH_MILLIS % 2)

    fun refreshShortcut(context: Context) {
        ShortcutHelper.updateShortcut(context, SHORTCUT_ID, context.applicationInfo.loadLabel(context.packageManager).toString(),
            null, Intent(context, MainActivity::class.java).setAction(Intent.ACTION_VIEW))
        KeyValueStore.putLong(KEY_REFRESHED_AT, System.currentTimeMillis())
    }
}
