// Small local replacement of com.github.gzuliyujiang:wheelpicker's NumberPicker: a dialog with a title, one number wheel and an OK button.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter

/** Lists min..max by step, labelled by the formatter; OK reports the chosen position and number. */
class NumberPicker(activity: Activity) : Dialog(activity) {
    private val titleView = TextView(activity)
    private val wheel = android.widget.NumberPicker(activity)
    private var formatter = WheelFormatter { it.toString() }
    private var min = 0
    private var step = 1
    private var listener: ((Int, Number) -> Unit)? = null
    private val wheelLayout = WheelLayout()
    private val wheelView = WheelView()

    inner class WheelLayout {
        fun setOnNumberSelectedListener(l: (position: Int, item: Number) -> Unit) {
            listener = l
        }
    }

    inner class WheelView {
        fun formatItem(position: Int): String = formatter.formatItem(min + position * step)
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        titleView.gravity = Gravity.CENTER
        titleView.textSize = 18f
        wheel.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(wheel)
            addView(Button(activity).apply {
                text = "确定"
                setOnClickListener {
                    dismiss()
                    // The selected listener fires only here, on OK; in the wheelpicker library it
                    // fires whenever the wheel's selection changes.
                    listener?.invoke(wheel.value, min + wheel.value * step)
                }
            })
        })
    }

    fun getWheelLayout() = wheelLayout

    fun getTitleView(): TextView = titleView

    fun getWheelView() = wheelView

    fun setFormatter(f: WheelFormatter) {
        formatter = f
        setLabels()
    }

    fun setRange(min: Int, max: Int, step: Int) {
        this.min = min
        this.step = step
        wheel.displayedValues = null
        wheel.maxValue = (max - min) / step
        setLabels()
    }

    fun setDefaultValue(value: Number) {
        wheel.value = (value.toInt() - min) / step
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    private fun setLabels() {
        wheel.displayedValues = Array(wheel.maxValue + 1) { wheelView.formatItem(it) }
    }
}
