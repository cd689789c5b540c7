/*
 * A self-reposting task, started on attach and removed on detach, rewrites the text; subclasses
 * change only pattern.
 */
package com.pelnemex.sfour.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import java.text.SimpleDateFormat
import java.util.Date

/** The current time on one line (HH:mm:ss), refreshed at every second while attached. */
open class ClockViewHorizontal(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    protected open val pattern = "HH:mm:ss"

    private val tick = object : Runnable {
        override fun run() {
            // Formats with the default locale and time zone.
            text = SimpleDateFormat(pattern).format(Date())
            // Waits until the next whole second: a run at 12:00:00.300 waits 700 ms, so updates
            // stay on second boundaries.
            postDelayed(this, 1000 - System.currentTimeMillis() % 1000)
        }
    }

    init {
        gravity = Gravity.CENTER
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tick.run()
    }

    override fun onDetachedFromWindow() {
        // Stops the repost so a detached view makes no more updates.
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    fun updateFontSize(px: Int) = setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())

    fun updateFontColor(color: Int) = setTextColor(color)

    fun updateBgColor(color: Int) = setBackgroundColor(color)
}
