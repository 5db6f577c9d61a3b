package com.quavafen.stepaward.base.utils.ktx

/** The url with one more query parameter ("name=value"); null stays null. */
fun String?.appendParam(param: String): String? {
    if (this == null) return null
    if (param.isEmpty()) return this
    // Any '?' picks "&": "a?x=1" with "y=2" gives "a?x=1&y=2".
    return this + (if (contains('?')) "&" else "?") + param
}
