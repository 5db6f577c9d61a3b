package com.quavafen.stepaward.module.main.presenter

import android.content.Context

import com.quavafen.stepaward.base.utils.ShortcutHelper
import com.obraren.step_obraren.StringDecoder

import unnamed.KeyValueWriter

internal class ShortCutManagerTimedRefreshClosure(private val context: Context) : () -> Unit {

    override fun invoke() {
        refresh()

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun refresh() {
        val manager = ShortCutManager
        if (manager.isRefreshDue() && ShortcutHelper.hasPinnedShortcut(context,
                StringDecoder.decode(""))
        ) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            ShortCutManager.refreshShortcut(context)
            KeyValueWriter.write(StringDecoder.decode(""),
                manager.getCurrentIconName())
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
