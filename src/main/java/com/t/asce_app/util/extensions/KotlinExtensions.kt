package com.t.asce_app.util.extensions

/**
 * Executes the [block] of code only when the app is not a release build.
 */
inline fun onNotReleaseBuild(block: () -> Unit) {
    // Returns early when DEBUG is false, so the block runs only in debug builds.
    if (!com.t.asce_app.BuildConfig.DEBUG) return

    block()
}
