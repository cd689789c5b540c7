/*
 * Builds the floating clock from float_window and keeps its text current with a self-reposting
 * one-second task that lives from attach to detach. Colours come from SettingInfo once, at
 * construction. After that, the companion functions change the live view, reached through showing,
 * which attach sets and detach clears. EventBus delivers TimeEvent and ImageEvent on the main
 * thread once TimeService has registered the view.
 */
package com.pelnemex.sfour.FloatWindow.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.pelnemex.sfour.FloatWindow.utils.SettingInfo
import com.pelnemex.sfour.R
import com.pelnemex.sfour.entity.ImageEvent
import com.pelnemex.sfour.entity.TimeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The floating clock: the time, refreshed every second, over a picture (bundled or photo). The
 * text's background colour covers the picture, so a picture needs that colour cleared.
 */
class FloatWindowView(context: Context) : FrameLayout(context) {
    private val picture: ImageView
    private val time: TextView
    /**
     * hh is the 12-hour hour with no AM/PM mark and HH the 24-hour one: at 15:04:05 they give
     * 03:04:05 and 15:04:05.
     */
    private var format = "hh:mm:ss"
    private val tick = object : Runnable {
        override fun run() {
            // Runs on the main thread through the view's handler, so a changed format appears at
            // the next run, at most a second later.
            time.text = TimeUtils.millis2String(System.currentTimeMillis(), format)
            postDelayed(this, 1000)
        }
    }

    init {
        inflate(context, R.layout.float_window, this)
        picture = findViewById(R.id.iv_float_bg)
        time = findViewById(R.id.tv_float_time)
        // Color.parseColor throws on a stored string that is not a colour.
        time.setTextColor(Color.parseColor(SettingInfo.getStringInfo("textColor")))
        time.setBackgroundColor(Color.parseColor(SettingInfo.getStringInfo("bgColor")))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the most recently attached view can be reached from the companion.
        showing = this
        tick.run()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(tick)
        showing = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeEvent(event: TimeEvent) {
        format = if (event.style == 1) "HH:mm:ss" else "hh:mm:ss"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageEvent(event: ImageEvent) {
        // A drawable id wins over a path; with neither, nothing changes and the text keeps its
        // background colour.
        if (event.resId != -1) {
            time.setBackgroundColor(Color.TRANSPARENT)
            picture.setImageResource(event.resId)
        } else if (event.path.isNotEmpty()) {
            time.setBackgroundColor(Color.TRANSPARENT)
            Glide.with(this).load(event.path).into(picture)
        }
    }

    companion object {
        private var showing: FloatWindowView? = null

        /** key "textColor" sets the text colour, "bgColor" the text's background colour. */
        @JvmStatic
        fun updateColor(key: String, color: Int) {
            when (key) {
                "textColor" -> showing?.time?.setTextColor(color)
                "bgColor" -> showing?.time?.setBackgroundColor(color)
            }
        }

        @JvmStatic
        fun updateBackgroundRes(resId: Int) {
            showing?.picture?.setImageResource(resId)
        }

        @JvmStatic
        fun updateBackgroundPath(path: String) {
            showing?.let { Glide.with(it).load(path).into(it.picture) }
        }
    }
}
