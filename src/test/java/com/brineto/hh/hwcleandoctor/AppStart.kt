/*
 * Each pass loads the activity class named by the current intent and builds it through its
 * lifecycle. It then advances the main looper's clock three seconds, renders the decor view into a
 * bitmap, and treats the next started intent as the following screen. The walk ends when a screen
 * starts nothing, or after ten screens, which bounds a chain that loops. Native graphics mode
 * makes the drawing produce real pixels.
 */
package com.brineto.hh.hwcleandoctor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as the system does, from the manifest's launcher activity, follows each screen
 * that it opens, and prints its name and saves a PNG of it under target/screens. Checks nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val dir = File("target/screens").apply { mkdirs() }
        var step = 1
        while (intent != null && step <= 10) {
            // The followed intent must name its component, and that class must extend Activity.
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Three seconds covers the two-second delayed start that ScreensTest sees on the
            // splash screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val view = activity.window.decorView
            // createBitmap rejects a zero width or height, so this relies on setup() having laid
            // the window out.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The post-increment uses the current step for the name before advancing it, so the
            // first file's name starts with "1-".
            val file = File(dir, "${step++}-${cls.simpleName}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: ${cls.simpleName} -> $file")
            // nextStartedActivity removes the intent it returns, and null ends the walk.
            intent = shadowOf(activity).nextStartedActivity
        }
    }
}
