/*
 * Edits one FullScreenClockModel copy, loaded when the screen is created. Each radio change writes
 * one field of it and redraws both preview clocks through showIn. Nothing is stored until the save
 * button writes the whole model as JSON, so leaving by the back button keeps the old style.
 */
package com.pelnemex.sfour.activity

import android.graphics.Color
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.pelnemex.sfour.R
import com.pelnemex.sfour.ad.AdActivity
import com.pelnemex.sfour.entity.FullScreenClockModel
import com.pelnemex.sfour.util.Utils
import com.pelnemex.sfour.view.ClockViewHorizontal
import com.pelnemex.sfour.view.ClockViewVertical

/** Edits the full-screen clock style with a live preview; saving stores it and closes. */
class FullScreenSettingActivity : AdActivity() {
    private val model = FullScreenClockModel.load()

    override fun getLayoutRes(): Int = R.layout.activity_full_screen_setting

    override fun init() {
        initTopBar("样式设置")
        findViewById<ClockViewHorizontal>(R.id.clock_view_horizontal).updateFontSize(QMUIDisplayHelper.dp2px(this, 36))
        findViewById<ClockViewVertical>(R.id.clock_view_vertical).updateFontSize(QMUIDisplayHelper.dp2px(this, 36))
        findViewById<RadioGroup>(R.id.rg_orientation).apply {
            // Checking before the listener is added keeps the initial selection from writing to
            // the model.
            check(if (model.orientation == 1) R.id.rb_vertical else R.id.rb_horizontal)
            setOnCheckedChangeListener { _, id ->
                model.orientation = if (id == R.id.rb_vertical) 1 else 0
                preview()
            }
        }
        // Positions line up with getFontColorList, so tapping the third swatch stores fontColorPos
        // 2 and shows #F44336.
        addColorChoices(R.id.rg_font_color, Utils.getFontColorList().map(Color::parseColor), model.fontColorPos) { model.fontColorPos = it }
        addColorChoices(R.id.rg_bg_color, Utils.getFullScreenBgList(), model.bgColorPos) { model.bgColorPos = it }
        findViewById<Button>(R.id.btn_save).setOnClickListener {
            SPUtils.getInstance().put(FullScreenClockModel.KEY, Gson().toJson(model))
            finish()
        }
        preview()
    }

    /** One radio button per colour in the group [groupId], [checked] selected; a choice calls [pick] with its position. */
    private fun addColorChoices(groupId: Int, colors: List<Int>, checked: Int, pick: (Int) -> Unit) {
        val group = findViewById<RadioGroup>(groupId)
        val size = QMUIDisplayHelper.dp2px(this, 48)
        for (color in colors) {
            // The button gets no id here; RadioGroup gives each RadioButton added without one a
            // generated id, which check and the listener rely on.
            group.addView(RadioButton(this).apply { setBackgroundColor(color) }, RadioGroup.LayoutParams(size, size))
        }
        // Child index must equal colour position, so the group needs no children of its own.
        // checked must also be below colors.size, or getChildAt gives null.
        group.check(group.getChildAt(checked).id)
        group.setOnCheckedChangeListener { _, id ->
            pick(group.indexOfChild(group.findViewById(id)))
            preview()
        }
    }

    private fun preview() = model.showIn(findViewById(R.id.clock_view_horizontal), findViewById(R.id.clock_view_vertical))
}
