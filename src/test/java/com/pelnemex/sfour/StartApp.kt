/*
 * Builds one activity through its full start-up, prints the non-blank text of its visible views
 * and renders its decor view into a PNG. The system property names the class relative to the app
 * package. Main-looper time is advanced before reading, so delayed posts run first.
 */
package com.pelnemex.sfour

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app in Robolectric, its host here: `mvn test -Dtest=StartApp`, or another screen with
 * `-Dactivity=activity.SuspensionActivity`. Prints the text on screen and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName("com.pelnemex.sfour." + System.getProperty("activity", "MainActivity")) as Class<Activity>
        val root = Robolectric.buildActivity(screen).setup().get().window.decorView
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        printTexts(root)
        // NATIVE graphics mode makes draw paint real pixels into this bitmap, which is sized to
        // the laid-out decor view.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }

    private fun printTexts(view: View) {
        // A hidden view hides its subtree, so the walk stops there.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
