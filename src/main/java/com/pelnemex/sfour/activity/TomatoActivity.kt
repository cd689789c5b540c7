/*
 * Drives the timer screen and saves its clock colours between visits. init wires the two colour
 * lists, the picture and image backgrounds and the minute picker, then sets mode to 2, the only
 * value this private field is ever given. adCloseCallback dispatches on pendingAction and mode,
 * and keeps countdownIdle, countdownPaused and stopwatchPaused in step with the start/pause icon
 * on btn_bset. Tomato focus runs through startCountdown and stopTimers, which share timer and
 * timeDownCount. Countdown mode uses countdownTimer instead, and reset cancels both.
 */
package com.pelnemex.sfour.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.ofyoti.tdbcxko.eghczqi.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.pelnemex.sfour.FloatWindow.utils.SettingInfo
import com.pelnemex.sfour.R.id
import com.pelnemex.sfour.ad.AdActivity
import com.pelnemex.sfour.adapter.BgAdapter
import com.pelnemex.sfour.adapter.GraffitiColorAdapter
import com.pelnemex.sfour.util.TimeDownCount
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Timer screen with three modes: stopwatch, countdown and tomato focus. The start and reset
 * buttons only record pendingAction and call showAd(); the action itself is applied in the block
 * that adCloseCallback posts.
 */
class TomatoActivity : AdActivity() {

    /**
     * Mode-1 countdown; cancelled on pause, reset and onDestroy, and rebuilt from the full
     * countdownMillis on every start.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Tomato session countdown, built in startCountdown; stopTimers cancels it but does not null
     * it.
     */
    private var timeDownCount: TimeDownCount? = null
    private var countdownMillis: Int = 0
    /**
     * Non-null only while a tomato session runs: startCountdown creates it and stopTimers cancels
     * and nulls it, so reset tests it to know whether a session is active.
     */
    private var timer: Timer? = null
    /**
     * Stopwatch time captured at pause so that continuing can rebuild the chronometer base; zeroed
     * on reset.
     */
    private var elapsedMillis: Long = 0

    // 0: stopwatch, 1: countdown, 2: tomato focus
    private var mode: Int = 0

    private var pickMediaLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    // 0: start or pause the current mode, 1: reset
    private var pendingAction: Int = -1

    /**
     * Hex colour strings passed to Color.parseColor; init overwrites both defaults with the saved
     * values.
     */
    private var textColor = "#f44336"
    private var bgColor = "#ffffff"

    /**
     * True while the mode-1 countdown is not running.
     */
    private var countdownIdle: Boolean = true
    /**
     * True while no tomato session runs; it also decides whether tapping the clock opens the
     * minute picker.
     */
    private var countdownPaused: Boolean = true
    private var stopwatchPaused: Boolean = true

    /**
     * Tomato length in minutes, set from the picker (0 to 99, default 30); 25 shows as 25:00 and
     * runs 1,500,000 ms.
     */
    private var minutes: Int = 30


    override fun getLayoutRes(): Int = R.layout.fragment_tool

    /**
     * post queues the block on the view's UI message queue, so the chosen action runs after this
     * callback has returned.
     */
    override fun adCloseCallback() {
        super.adCloseCallback()
        findViewById<QMUITopBarLayout>(id.top_bar).post {
            when (pendingAction) {
                0 -> {
                    if (mode == -1) return@post
                    when (mode) {
                        0 -> {
                            // Starting from paused always resets base to now, so the stopwatch
                            // counts from zero again after it has been ended.
                            if (stopwatchPaused) {
                                findViewById<QMUIAlphaImageButton>(id.btn_bset).setImageResource(R.mipmap.icon_pause)
                                findViewById<Chronometer>(id.chronometer).base = SystemClock.elapsedRealtime()
                                findViewById<Chronometer>(id.chronometer).start()
                                stopwatchPaused = false
                            } else {
                                // Captured before stop(): at 65,000 ms elapsed, continuing sets
                                // base 65 s into the past and the display resumes at 01:05.
                                elapsedMillis = SystemClock.elapsedRealtime() - findViewById<Chronometer>(id.chronometer).base
                                findViewById<Chronometer>(id.chronometer).stop()
                                QMUIDialog.MessageDialogBuilder(baseActivity).setTitle("提示").setMessage("结束计时吗?")
                                    .addAction("结束"
                                    ) { dialog, _ ->
                                        findViewById<QMUIAlphaImageButton>(id.btn_bset).setImageResource(R.mipmap.icon_start)
                                        // If the dialog is closed without either action,
                                        // stopwatchPaused stays false and the next press returns
                                        // to this branch.
                                        stopwatchPaused = true
                                        dialog.dismiss()
                                    }
                                    .addAction("继续计时"
                                    ) { dialog, _ ->
                                        findViewById<Chronometer>(id.chronometer).base = SystemClock.elapsedRealtime() - elapsedMillis
                                        findViewById<Chronometer>(id.chronometer).start()
                                        dialog.dismiss()
                                    }.show()
                            }
                        }
                        1 -> {
                            if (countdownIdle) {
                                findViewById<QMUIAlphaImageButton>(id.btn_bset).setImageResource(R.mipmap.icon_pause)
                                // Ticks every 1000 ms; onTick turns the remaining time into
                                // HH:MM:SS.
                                countdownTimer = object : CountDownTimer(countdownMillis.toLong(), 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        // For example, 3,725,400 ms gives 3725 s, which is 1 h,
                                        // 125 % 3600 / 60 = 2 min and 5 s, shown as 01:02:05.
                                        val totalSeconds = millisUntilFinished / 1000
                                        val hours = totalSeconds / 3600
                                        val minutes = (totalSeconds % 3600) / 60
                                        val seconds = totalSeconds % 60
                                        val timeFormatted = String.format(Locale.CHINA,"%02d:%02d:%02d", hours, minutes, seconds)
                                        findViewById<TextView>(id.tv_clock_time).text = timeFormatted
                                    }

                                    // Nothing runs at the end, so the last tick text stays and
                                    // countdownIdle remains false until the next press cancels it.
                                    override fun onFinish() {}
                                }.also { it.start() }

                                countdownIdle = false
                            } else {
                                findViewById<QMUIAlphaImageButton>(id.btn_bset).setImageResource(R.mipmap.icon_start)

                                countdownTimer?.cancel()

                                countdownIdle = true
                            }
                        }
                        2 -> {
                            // Each start builds a new session of the full minutes value; there is
                            // no resume from a remaining time.
                            if (countdownPaused) {
                                startCountdown()
                                findViewById<QMUIAlphaImageButton>(id.btn_bset).setImageResource(R.mipmap.icon_pause)
                                countdownPaused = false
                            } else {
                                // While a session runs, a press only asks to end it; 继续关注 just
                                // closes the dialog and the session keeps running.
                                QMUIDialog.MessageDialogBuilder(baseActivity).setTitle("提示").setMessage("结束关注吗?")
                                    .addAction("结束"
                                    ) { dialog, _ ->
                                        stopTimers()
                                        findViewById<QMUIAlphaImageButton>(id.btn_bset).setImageResource(R.mipmap.icon_start)
                                        countdownPaused = true
                                        dialog.dismiss()
                                    }
                                    .addAction("继续关注", DismissDialogListener).show()
                            }
                        }
                    }
                }
                1 -> {
                    // Reset stops every mode's timing, whatever mode is active.
                    countdownTimer?.cancel()
                    if (timer != null) {
                        stopTimers()
                    }
                    if (findViewById<Chronometer>(id.chronometer) != null) {
                        findViewById<Chronometer>(id.chronometer).stop()
                        findViewById<Chronometer>(id.chronometer).base = SystemClock.elapsedRealtime()
                    }

                    elapsedMillis = 0

                    // Tomato mode shows the chosen length again (30 gives 30:00); the other modes
                    // show 00:00:00.
                    findViewById<TextView>(id.tv_clock_time).text = if (mode == 2) String.format(Locale.CHINA, "%02d:%02d", minutes, 0) else "00:00:00"
                    findViewById<QMUIAlphaImageButton>(id.btn_bset).setImageResource(R.mipmap.icon_start)

                    // stopwatchPaused is left as it was, so the stopwatch's next press still
                    // follows its previous state.
                    countdownIdle = true
                    countdownPaused = true
                }
            }
        }
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(id.top_bar).setTitle("番茄时钟")
        findViewById<QMUITopBarLayout>(id.top_bar).addLeftBackImageButton().setOnClickListener { finish() }

        // The saved strings go straight into Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse.
        textColor = SettingInfo.getStringInfo("textColor")
        bgColor = SettingInfo.getStringInfo("bgColor")

        findViewById<TextView>(id.tv_clock_time).setTextColor(Color.parseColor(textColor))
        findViewById<Chronometer>(id.chronometer).setTextColor(Color.parseColor(textColor))
        findViewById<TextView>(id.tv_clock_time).setBackgroundColor(Color.parseColor(bgColor))
        findViewById<Chronometer>(id.chronometer).setBackgroundColor(Color.parseColor(bgColor))

        // Each adapter gets its own list from buildColorList, so the two selections are
        // independent.
        val clockTextColorAdapter = GraffitiColorAdapter(buildColorList())
        clockTextColorAdapter.setOnItemClickListener { adapter, _, position ->
            if (clockTextColorAdapter.selectItem(position)) {
                Log.d("89757", "initKotlinWidget: ${clockTextColorAdapter.getItem(position) }" )
                textColor = clockTextColorAdapter.getItem(position) as String
                SettingInfo.setStringInfo("textColor", textColor)
                findViewById<TextView>(id.tv_clock_time).setTextColor(Color.parseColor(textColor))
                findViewById<Chronometer>(id.chronometer).setTextColor(Color.parseColor(textColor))
            }
        }
        findViewById<RecyclerView>(id.recycler_view_font_color).setLayoutManager(LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false))
        (findViewById<RecyclerView>(id.recycler_view_font_color).getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        findViewById<RecyclerView>(id.recycler_view_font_color).setAdapter(clockTextColorAdapter)

        val clockBgColorAdapter = GraffitiColorAdapter(buildColorList())
        clockBgColorAdapter.setOnItemClickListener { adapter, view, position ->
            if (clockBgColorAdapter.selectItem(position)) {
                bgColor = clockBgColorAdapter.getItem(position) as String
                SettingInfo.setStringInfo("bgColor", bgColor)
                findViewById<TextView>(id.tv_clock_time).setBackgroundColor(Color.parseColor(bgColor))
                findViewById<Chronometer>(id.chronometer).setBackgroundColor(Color.parseColor(bgColor))
            }
        }
        findViewById<RecyclerView>(id.rv_color).setLayoutManager(LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false))
        (findViewById<RecyclerView>(id.rv_color).getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        findViewById<RecyclerView>(id.rv_color).setAdapter(clockBgColorAdapter)

        // rb_btn1 shows the picture list and add button; rb_btn2 swaps them for the colour list.
        findViewById<RadioGroup>(id.rg_bjzt).setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_btn1 -> {
                        findViewById<RecyclerView>(id.rv_pic).setVisibility(View.VISIBLE)
                        findViewById<QMUIAlphaImageButton>(id.add_pic).setVisibility(View.VISIBLE)
                        findViewById<RecyclerView>(id.rv_color).setVisibility(View.GONE)
                    }

                    R.id.rb_btn2 -> {
                        findViewById<RecyclerView>(id.rv_pic).setVisibility(View.GONE)
                        findViewById<QMUIAlphaImageButton>(id.add_pic).setVisibility(View.GONE)
                        findViewById<RecyclerView>(id.rv_color).setVisibility(View.VISIBLE)
                    }
                }
            }

        // Puts all flags, views and timers into the idle state before the first press.
        countdownIdle = true
        stopwatchPaused = true
        elapsedMillis = 0

        findViewById<TextView>(id.tv_clock_time).setVisibility(View.VISIBLE)
        findViewById<Chronometer>(id.chronometer).setVisibility(View.GONE)
        findViewById<QMUIAlphaImageButton>(id.btn_bset).setImageResource(R.mipmap.icon_start)

        countdownTimer?.cancel()
        timer?.let { stopTimers() }


        if (findViewById<Chronometer>(id.chronometer) != null) {
            findViewById<Chronometer>(id.chronometer).stop()
            findViewById<Chronometer>(id.chronometer).base = SystemClock.elapsedRealtime()
        }

        // Makes tomato focus the mode that start and reset act on.
        mode = 2

        setupClockPicker()

        // BgAdapter items are drawable resource ids, which are applied as the background of both
        // clock views.
        val mAdapter = BgAdapter()
        findViewById<RecyclerView>(id.rv_pic).setLayoutManager(LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false))
        findViewById<RecyclerView>(id.rv_pic).setAdapter(mAdapter)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val resId = mAdapter.getItem(position) as Int
            findViewById<TextView>(id.tv_clock_time).setBackgroundResource(resId)
            findViewById<Chronometer>(id.chronometer).setBackgroundResource(resId)
        }

        // AndroidX requires this registration before the activity is started; add_pic launches it
        // later.
        pickMediaLauncher = registerForActivityResult(PickerMediaContract()) {
            if (it.isPicked) {
                // Only one item can be picked (max(1)), so the first result is the picked picture.
                val path = it.resultData[0].path
                // Clears the colour on the clock views and loads the picked image into i_bjheng
                // instead.
                findViewById<TextView>(id.tv_clock_time).setBackgroundColor(Color.TRANSPARENT)
                findViewById<Chronometer>(id.chronometer).setBackgroundColor(Color.TRANSPARENT)
                Glide.with(appContext).load(path).into(findViewById<ImageView>(id.i_bjheng))
            }
        }

        findViewById<QMUIAlphaImageButton>(id.add_pic).setOnClickListener {
            pickMediaLauncher?.launch(PickerMediaParameter().apply {
                picture()
                max(1)
            })
        }

        // A second press before the ad closes overwrites pendingAction, so only the last press
        // takes effect.
        findViewById<QMUIAlphaImageButton>(id.btn_bset).setOnClickListener {
            pendingAction = 0
            showAd()
        }
        findViewById<QMUIAlphaImageButton>(id.btn_rset).setOnClickListener {
            pendingAction = 1
            showAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A session left running would tick on and show its dialog on a destroyed screen.
        countdownTimer?.cancel()
        stopTimers()
    }

    /**
     * The picker is local to this method and reached only through the clock's click listener; a
     * pick of 0 gives a 0 ms session.
     */
    private fun setupClockPicker() {
        val initial = String.format(Locale.CHINA, "%02d:%02d", minutes, 0)
        findViewById<TextView>(id.tv_clock_time).text = initial

        var picker = NumberPicker(baseActivity)
        picker.getWheelLayout().setOnNumberSelectedListener { index, item ->
            minutes = item.toInt()
            val formatted = String.format(Locale.CHINA, "%02d:%02d", minutes, 0)
            findViewById<TextView>(id.tv_clock_time).text = formatted
            picker.getTitleView().text = picker.getWheelView().formatItem(index)
        }

        picker.setFormatter(MinuteFormatter)
        picker.setRange(0, 99, 1)
        picker.setDefaultValue(30)
        picker.setTitle("分钟")

        // The length can be changed only while no tomato session runs.
        findViewById<TextView>(id.tv_clock_time).setOnClickListener {
            if (countdownPaused) {
                picker.show()
            } else {
                showToast("正在番茄钟")
            }
        }
    }

    /**
     * Returns a new list on each call so that the adapters never share one; entries are #AARRGGBB
     * or #RRGGBB strings, both of which parseColor accepts.
     */
    private fun buildColorList(): ArrayList<String> {
        val colors = ArrayList<String>()
        val data = arrayOf(
            "#FFFFFFFF", "#FF000000", "#f44336", "#e91e63", "#9c27b0", "#673ab7", "#3f51b5",
            "#2196f3", "#03a9f4", "#00bcd4", "#009688", "#4caf50", "#8bc34a", "#cddc39",
            "#ffeb3b", "#ffc107", "#ff9800", "#ff5722", "#795548", "#9e9e9e", "#607d8b"
        )
        for (i in data.indices) {
            colors.add(data[i])
        }
        return colors
    }

    /**
     * Must run on the UI thread, as it does from adCloseCallback's posted block, because it
     * creates a Handler there and touches views.
     */
    private fun startCountdown() {
        timer = Timer()
        // For example, 30 minutes gives 30 × 60 × 1000 = 1,800,000 ms; the largest pick, 99, gives
        // 5,940,000, which still fits in Int before toLong.
        timeDownCount = object : TimeDownCount((minutes * 60 * 1000).toLong(), 1000) {
            override fun onFinish() {
                // The dialog cannot be cancelled or dismissed by an outside touch, so 确认 is the
                // only way out, and it also resets the session state.
                QMUIDialog.MessageDialogBuilder(baseActivity).setTitle("提示").setMessage("恭喜您，专注成功").setCancelable(false).setCanceledOnTouchOutside(false)
                    .addAction("确认"
                    ) { dialog, _ ->
                        dialog.dismiss()
                        // Confirming the success dialog also releases the Timer and ends the session.
                        stopTimers()
                        findViewById<QMUIAlphaImageButton>(id.btn_bset).setImageResource(R.mipmap.icon_start)
                        countdownPaused = true
                    }.show()
            }
        }

        // Created here so that it binds to the looper of the thread running startCountdown.
        val handler = TickHandler()

        val task: TimerTask = TickTask(handler)

        timeDownCount!!.setTextView(findViewById<TextView>(id.tv_clock_time))
        timeDownCount!!.start()

        // The first run is after 2000 ms, then one every 1000 ms on the Timer's own thread, each
        // posting what = 1 to the handler until timer.cancel().
        timer!!.schedule(task, 2000, 1000)
    }

    /**
     * Tolerates null fields, so callers may call it with no session running.
     */
    private fun stopTimers() {
        if (timeDownCount != null) {
            timeDownCount!!.cancel()
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }
}
