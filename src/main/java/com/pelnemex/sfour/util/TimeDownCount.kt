/*
 * Formats each tick into the attached TextView. Until setTextView is called, ticks change nothing,
 * and finishing does nothing unless a subclass overrides onFinish.
 */
package com.pelnemex.sfour.util

import android.os.CountDownTimer
import android.widget.TextView
import java.util.Locale

/** Countdown that writes the remaining time as mm:ss into the view given by setTextView. */
open class TimeDownCount(millis: Long, interval: Long) : CountDownTimer(millis, interval) {
    private var textView: TextView? = null

    fun setTextView(tv: TextView) {
        textView = tv
    }

    override fun onTick(millisUntilFinished: Long) {
        // Rounded up, so the first tick of 30 min shows 30:00 and the last one 00:01.
        val seconds = (millisUntilFinished + 999) / 1000
        // Minutes are not folded into hours: 6000 seconds show as 100:00.
        textView?.text = String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onFinish() {}
}
