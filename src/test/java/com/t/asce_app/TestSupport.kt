package com.t.asce_app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the activity that the manifest names as launcher, as a device would. */
fun launchApp(): Activity {
    val context = RuntimeEnvironment.getApplication()
    // There is no launch intent when the manifest names no launcher activity; !! fails right away.
    return start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
}

/** Starts the activity that [from] has started. */
fun followStartedActivity(from: Activity) = start(shadowOf(from).nextStartedActivity)

private fun start(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val activity = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(activity, intent).setup().get()
}

/**
 * idleFor moves the paused main looper's clock forward and runs whatever falls due.
 */
fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until [done] holds, for at most ten seconds (the app's calls run off it). */
fun waitUntil(done: () -> Boolean) {
    // Wall-clock time, because the work being waited on runs on other threads.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        advance(20)
    }
}

fun MainActivity.shownFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.containerMain)
