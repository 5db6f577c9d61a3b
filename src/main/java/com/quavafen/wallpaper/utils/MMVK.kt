/*
 * Wraps the default MMKV instance, which is created lazily. If MMKV is not initialized yet, the
 * IllegalStateException path initializes it with the app and tries again.
 */
package com.quavafen.wallpaper.utils

import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/** The wallpaper area's key-value store, over the app's MMKV. */
object MMVK {
    private val store: MMKV by lazy {
        try {
            MMKV.defaultMMKV()
        } catch (e: IllegalStateException) {
            MMKV.initialize(Utils.getApp())
            MMKV.defaultMMKV()
        }
    }

    /**
     * Booleans and ints are stored as strings, so getString reads them back as text: putInt(k, 3)
     * followed by getString(k) gives "3".
     */
    fun putBoolean(key: String, value: Boolean) {
        store.encode(key, value.toString())
    }

    fun putInt(key: String, value: Int) {
        store.encode(key, value.toString())
    }

    fun putString(key: String, value: String?) {
        store.encode(key, value)
    }

    fun getString(key: String): String = store.decodeString(key, "") ?: ""
}
