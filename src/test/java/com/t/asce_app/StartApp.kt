package com.t.asce_app

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.test.AutoCloseKoinTest
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric (README), not one of the tests: the host launches the launcher
 * activity, lets the 3 s splash run out, starts the activity that the app asked for, gives the
 * app's calls a few seconds, and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AutoCloseKoinTest() {

    @Test
    fun start() {
        val launcher = launchApp()
        // 3 s is exactly the splash delay, so the started intent is ready to follow.
        advance(3_000)
        val activity = followStartedActivity(launcher)
        // Real sleeps give the app's off-thread calls time to finish while the looper keeps pace:
        // 100 × 30 ms is about 3 s.
        repeat(100) {
            Thread.sleep(30)
            advance(30)
        }
        val view = activity.window.decorView
        // NATIVE graphics mode makes draw() produce real pixels; a view of zero size would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
