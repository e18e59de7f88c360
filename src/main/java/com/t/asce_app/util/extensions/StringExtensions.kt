package com.t.asce_app.util.extensions

/**
 * Returns an empty string.
 */
@Suppress("NOTHING_TO_INLINE")
inline val String.Companion.empty: String
    get() = ""


/**
 * Returns the space string " ".
 */
val String.Companion.space
    get() = " "


/**
 * Returns the tab string "\t".
 */
val String.Companion.tab
    get() = "\t"
