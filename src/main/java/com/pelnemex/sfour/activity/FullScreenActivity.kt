/*
 * Opens the saved full-screen clock style with the window in full-screen mode and the display kept
 * awake. Both clock views are sized first, and then the model picks which one shows and colours
 * both.
 */
package com.pelnemex.sfour.activity

import android.view.WindowManager
import com.pelnemex.sfour.R
import com.pelnemex.sfour.ad.AdActivity
import com.pelnemex.sfour.entity.FullScreenClockModel
import com.pelnemex.sfour.view.ClockViewHorizontal
import com.pelnemex.sfour.view.ClockViewVertical

/** The clock over the whole screen in the saved style; the screen stays on while it shows. */
class FullScreenActivity : AdActivity() {
    override fun getLayoutRes(): Int = R.layout.view_clock_pair

    override fun init() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val horizontal = findViewById<ClockViewHorizontal>(R.id.clock_view_horizontal)
        val vertical = findViewById<ClockViewVertical>(R.id.clock_view_vertical)
        // Sized to the screen width: eight characters on one line, or two per line stacked.
        horizontal.updateFontSize(resources.displayMetrics.widthPixels / 5)
        // On a screen 1080 pixels wide that is 216 px for the single line and 360 px for the
        // stack.
        vertical.updateFontSize(resources.displayMetrics.widthPixels / 3)
        FullScreenClockModel.load().showIn(horizontal, vertical)
    }
}
