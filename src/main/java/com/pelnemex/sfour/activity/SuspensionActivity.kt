/*
 * Lets the user style a clock preview (text colour, background colour, a built-in background
 * picture or a picked image, and 12- or 24-hour time) and then shows it over other apps by
 * starting TimeService. Each choice is applied to the tv_clock_time preview at once. Text and
 * background colours are also saved through SettingInfo, and while TimeService.isStarted each
 * change is pushed into FloatWindowView as well. A Timer refreshes the preview text every second
 * on the main thread until onDestroy. The start button only shows an ad. adCloseCallback then
 * calls requestOverlayAndStart, which either starts the service or first sends the user to the
 * overlay-permission screen, and startFloatWindow posts the chosen style and background over
 * EventBus half a second after starting the service.
 */
package com.pelnemex.sfour.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.pelnemex.sfour.FloatWindow.service.TimeService
import com.pelnemex.sfour.FloatWindow.utils.SettingInfo
import com.pelnemex.sfour.FloatWindow.view.FloatWindowView
import com.pelnemex.sfour.R
import com.pelnemex.sfour.util.OverlayPermissionUtil
import com.pelnemex.sfour.ad.AdActivity
import com.pelnemex.sfour.adapter.BgAdapter
import com.pelnemex.sfour.adapter.GraffitiColorAdapter
import com.pelnemex.sfour.entity.ImageEvent
import com.pelnemex.sfour.entity.TimeEvent
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class SuspensionActivity : AdActivity() {
    private var pickMediaLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    private lateinit var overlayPermissionLauncher: ActivityResultLauncher<Intent>

    /**
     * timeStyle 0 goes with "hh:mm:ss" and 1 with "HH:mm:ss"; the rg_time listener always changes
     * both together.
     */
    private var timeStyle = 0
    private var timeFormat = "hh:mm:ss"
    /**
     * This is the style handed to requestOverlayAndStart, which is what startFloatWindow posts,
     * not the live timeStyle.
     */
    private var pendingTimeStyle = 0
    private var textColor = "#f44336"
    private var bgColor = "#ffffff"
    /**
     * bgResId -1 with an empty bgImagePath means no picture background. The two pickers each set
     * one value and reset the other, and checking rb_btn2 resets both.
     */
    private var bgResId = -1
    private var bgImagePath = ""

    /**
     * Ticks on the Timer's own thread and is cancelled in onDestroy; the text is set on the main
     * thread, the only one that may touch views.
     */
    private val timer = Timer()
    /**
     * A TimerTask can be scheduled only once, so startClockTimer must run only once per activity
     * instance.
     */
    private val timerTask = object : TimerTask() {
        override fun run() {
            runOnUiThread { updateClockText() }
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_suspension

    override fun adCloseCallback() {
        super.adCloseCallback()
        // The start is posted to the main thread's queue and runs on a later pass. It is skipped
        // when the service is already running, and it passes the current timeStyle and background.
        findViewById<com.qmuiteam.qmui.widget.QMUITopBarLayout>(R.id.top_bar).post {
            if (!TimeService.isStarted) {
                requestOverlayAndStart(timeStyle, bgResId, bgImagePath)
            }
        }
    }

    override fun init() {
        findViewById<com.qmuiteam.qmui.widget.QMUITopBarLayout>(R.id.top_bar).setTitle("悬浮时钟")
        findViewById<com.qmuiteam.qmui.widget.QMUITopBarLayout>(R.id.top_bar).addLeftBackImageButton().setOnClickListener { finish() }

        // Saved colours are reapplied on open. Color.parseColor accepts both #RRGGBB and
        // #AARRGGBB, the two forms the palette uses.
        textColor = SettingInfo.getStringInfo("textColor")
        bgColor = SettingInfo.getStringInfo("bgColor")
        findViewById<TextView>(R.id.tv_clock_time).setTextColor(Color.parseColor(textColor))
        findViewById<TextView>(R.id.tv_clock_time).setBackgroundColor(Color.parseColor(bgColor))

        val colorAdapter = GraffitiColorAdapter(createColorList())
        // selectItem's result gates the whole update; when it returns false nothing is saved,
        // previewed or sent to the floating window.
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.selectItem(position)) {
                Log.d("89757", "initKotlinWidget: " + colorAdapter.getItem(position))
                textColor = colorAdapter.getItem(position) as String
                SettingInfo.setStringInfo("textColor", textColor)
                findViewById<TextView>(R.id.tv_clock_time).setTextColor(Color.parseColor(textColor))
                if (TimeService.isStarted) {
                    // The floating window gets the colour only while the service runs; the preview
                    // and the saved value change either way.
                    FloatWindowView.updateColor("textColor", Color.parseColor(textColor))
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view_font_color).apply {
            layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = colorAdapter
        }

        val bgColorAdapter = GraffitiColorAdapter(createColorList())
        bgColorAdapter.setOnItemClickListener { _, _, position ->
            if (bgColorAdapter.selectItem(position)) {
                bgColor = bgColorAdapter.getItem(position) as String
                SettingInfo.setStringInfo("bgColor", bgColor)
                findViewById<TextView>(R.id.tv_clock_time).setBackgroundColor(Color.parseColor(bgColor))
                if (TimeService.isStarted) {
                    FloatWindowView.updateColor("bgColor", Color.parseColor(bgColor))
                    FloatWindowView.updateBackgroundRes(R.drawable.bg_tans)
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_color).apply {
            layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = bgColorAdapter
        }

        findViewById<RadioGroup>(R.id.rg_bg)
            .setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.rb_btn1) {
                    findViewById<RecyclerView>(R.id.rv_pic).visibility = View.VISIBLE
                    findViewById<QMUIAlphaImageButton>(R.id.add_pic).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_color).visibility = View.GONE
                } else if (checkedId == R.id.rb_btn2) {
                    bgResId = -1
                    bgImagePath = ""
                    findViewById<RecyclerView>(R.id.rv_pic).visibility = View.GONE
                    findViewById<QMUIAlphaImageButton>(R.id.add_pic).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_color).visibility = View.VISIBLE
                }
            }
        findViewById<RadioGroup>(R.id.rg_time)
            .setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.rb_time1) {
                    timeFormat = "hh:mm:ss"
                    timeStyle = 0
                    EventBus.getDefault().post(TimeEvent(timeStyle))
                } else if (checkedId == R.id.rb_time2) {
                    timeFormat = "HH:mm:ss"
                    timeStyle = 1
                    EventBus.getDefault().post(TimeEvent(timeStyle))
                }
            }
        val bgAdapter = BgAdapter()
        findViewById<RecyclerView>(R.id.rv_pic).apply {
            layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = bgAdapter
        }
        // Items are drawable resource IDs. Picking one clears any image path, and the floating
        // window's colour is set to 0, which is fully transparent, before the drawable is applied.
        bgAdapter.setOnItemClickListener { _, _, position ->
            bgImagePath = ""
            bgResId = bgAdapter.getItem(position)
            findViewById<TextView>(R.id.tv_clock_time).setBackgroundResource(bgAdapter.getItem(position))
            if (TimeService.isStarted) {
                FloatWindowView.updateColor("bgColor", 0)
                FloatWindowView.updateBackgroundRes(bgResId)
            }
        }
        pickMediaLauncher = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicked) {
                bgResId = -1
                // max(1) at launch limits the pick to one item, so index 0 is the only result. The
                // preview's colour is made transparent so the image loaded into iv_bg shows.
                bgImagePath = result.resultData[0].path
                findViewById<TextView>(R.id.tv_clock_time).setBackgroundColor(Color.TRANSPARENT)
                Glide.with(appContext).load(bgImagePath)
                    .into(findViewById<ImageView>(R.id.iv_bg))
                if (TimeService.isStarted) {
                    FloatWindowView.updateColor("bgColor", 0)
                    FloatWindowView.updateBackgroundPath(bgImagePath)
                }
            }
        }
        findViewById<QMUIAlphaImageButton>(R.id.add_pic).setOnClickListener {
            pickMediaLauncher?.let {
                val pickParams = PickerMediaParameter()
                pickParams.picture()
                pickParams.max(1)
                it.launch(pickParams)
            }
        }
        findViewById<ImageButton>(R.id.ib_start).setOnClickListener {
            // This only shows the ad; the actual start happens in adCloseCallback once the ad
            // closes.
            this.showAd()
        }
        startClockTimer()

        // On return from settings the permission is checked again; if it is still denied, nothing
        // starts and no message is shown.
        overlayPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (OverlayPermissionUtil.hasPermission(baseActivity)) {
                startFloatWindow()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the ticks once the activity is gone. overlayPermissionLauncher is
        // lateinit, so this line relies on init having run.
        this.timer.cancel()
        overlayPermissionLauncher.unregister()
    }

    fun updateClockText() {
        // findViewById returns null when the view is not in the layout, so a tick then leaves the
        // text alone.
        if (findViewById<TextView>(R.id.tv_clock_time) != null) {
            findViewById<TextView>(R.id.tv_clock_time).text = TimeUtils.millis2String(System.currentTimeMillis(), this.timeFormat)
        }
    }

    /**
     * Each call builds a fresh list of 21 colour strings, so the two colour adapters do not share
     * one list.
     */
    private fun createColorList(): ArrayList<String> {
        val list = ArrayList<String>()
        arrayOf("#FFFFFFFF", "#FF000000", "#f44336", "#e91e63", "#9c27b0", "#673ab7", "#3f51b5", "#2196f3", "#03a9f4", "#00bcd4", "#009688", "#4caf50", "#8bc34a", "#cddc39", "#ffeb3b", "#ffc107", "#ff9800", "#ff5722", "#795548", "#9e9e9e", "#607d8b").forEach {
            list.add(it)
        }
        return list
    }

    private fun startClockTimer() {
        // A start delay of 0 shows the time immediately; after that the task repeats every 1000
        // ms.
        timer.schedule(timerTask, 0, 1000)
    }

    private fun startFloatWindow() {
        startService(Intent(this, TimeService::class.java))
        // The events are posted on the main thread 500 ms later and read the fields only then, so
        // values that requestOverlayAndStart assigns after this call are the ones posted.
        findViewById<TextView>(R.id.tv_clock_time).postDelayed(object :
            Runnable {
            override fun run() {
                EventBus.getDefault().post(TimeEvent(pendingTimeStyle))
                EventBus.getDefault().post(ImageEvent(bgResId, bgImagePath))
            }
        }, 500)
    }

    /**
     * With permission it starts the window at once; without permission it shows a dialog. In both
     * cases the style and background are stored afterwards.
     */
    fun requestOverlayAndStart(style: Int, resId: Int, imagePath: String) {
        if (!OverlayPermissionUtil.hasPermission(baseActivity)) {
            QMUIDialog.MessageDialogBuilder(baseActivity)
                .setTitle("温馨提示")
                .setMessage("您暂未开启悬浮窗权限，开启后才可以悬浮展示")
                .addAction("取消", DismissListener)
                .addAction("去开启",
                    object : QMUIDialogAction.ActionListener {
                        override fun onClick(dialog: QMUIDialog, index: Int) {
                            dialog.dismiss()
                            // Opens the system overlay-permission screen for this package; the
                            // result returns to the callback registered in init.
                            overlayPermissionLauncher.launch(
                                Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + this@SuspensionActivity.packageName)
                                )
                            )
                        }
                    })
                .create(R.style.CustomDialog)
                .show()
        } else {
            this.startFloatWindow()
        }
        // These fields are assigned after startFloatWindow returns but before its delayed post
        // runs, so the post carries them. On the dialog path they wait until the permission result
        // starts the window.
        this.pendingTimeStyle = style
        this.bgResId = resId
        this.bgImagePath = imagePath
    }
}
