/*
 * Checks the app's start and shell under Robolectric. Tests start activities through the launcher
 * intent or buildActivity, then move the main looper forward in virtual time with advance, so
 * posted delays and fragment transactions run. AutoCloseKoinTest stops the Koin context that each
 * test's start sets up once the test ends.
 */
package com.t.asce_app

import android.view.View
import android.widget.ProgressBar
import com.t.asce_app.ui.customviews.BlockingLoadingOverlayBuilder
import com.t.asce_app.ui.home.HomeFragment
import com.t.asce_app.ui.messages.MessagesFragment
import com.t.asce_app.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.test.AutoCloseKoinTest
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The start from the launcher, lifecycle logging, the progress overlay, Koin's close. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AutoCloseKoinTest() {

    @Test
    fun theSplashOpensMainActivityAfterThreeSecondsAndFinishes() {
        val splash = launchApp()
        assertTrue(splash is SplashActivity)
        // 2,900 ms of virtual time is still short of the splash delay, so no activity has been
        // started yet.
        advance(2_900)
        assertNull(shadowOf(splash).peekNextStartedActivity())

        // The extra 100 ms makes 3,000 ms, when the splash starts its next activity and finishes
        // itself.
        advance(100)
        assertTrue(splash.isFinishing)
        val main = followStartedActivity(splash) as MainActivity
        assertTrue(main.shownFragment() is HomeFragment)
    }

    @Test
    fun lifecycleEventsAreLoggedThroughTimber() {
        launchApp()
        val lines = ShadowLog.getLogsForTag("ActivityLifecycleLogCallback").map { it.msg }
        // The bundle is null because the activity starts fresh, with no saved state to restore.
        assertTrue(lines.contains("SplashActivity created  |> bundle: null"))
        assertTrue(lines.contains("SplashActivity resumed"))
    }

    @Test
    fun theOverlayShowsAndHidesAndUpActsAsBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showProgressOverlay()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The overlay is not cancelable, so back does not dismiss it; only hideProgressOverlay
        // closes it.
        assertFalse(shadowOf(dialog).isCancelable)
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progress_bar_overlay_progress_bar)
        assertEquals(android.graphics.Color.WHITE, progressBar.indeterminateTintList!!.defaultColor)
        activity.hideProgressOverlay()
        assertFalse(dialog.isShowing)

        activity.showFragment(MessagesFragment.create())
        advance(100)
        // Messages was put on top of Home, so the up item pops it and Home shows again; true means
        // the item was handled.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        advance(100)
        assertTrue(activity.shownFragment() is HomeFragment)
    }

    @Test
    fun theOverlayBuilderTintsAndRejectsChannelsOutOfRange() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = BlockingLoadingOverlayBuilder.create(activity).withRgbaColor(red = 255, green = 0, blue = 0).build()
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progress_bar_overlay_progress_bar)
        // Only red was given, yet the tint's alpha is 0xFF, so alpha defaults to opaque.
        assertEquals(0xFFFF0000.toInt(), progressBar.indeterminateTintList!!.defaultColor)

        // 256 is outside 0 to 255, and withRgbaColor throws at once, before build is reached.
        val rejected = runCatching { BlockingLoadingOverlayBuilder.create(activity).withRgbaColor(red = 256, green = 0, blue = 0) }
        assertTrue(rejected.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun autoCloseStopsKoin() {
        launchApp()
        autoClose()
        assertNull(GlobalContext.getOrNull())
    }
}
