package com.quavafen.stepaward.module.main.presenter

import com.obraren.step_obraren.StringDecoder

internal object ShortCutManagerTimedRefreshClosure2 : () -> Unit {

    override fun invoke() {
        refresh()

        for (i in 0..<10) {
        }
    }

    private fun refresh() {
        StringDecoder.decode("")
        StringDecoder.decode("")

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
