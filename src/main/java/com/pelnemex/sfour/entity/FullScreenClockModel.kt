/*
 * Links storage and the two clock views: load() reads the JSON that FullScreenSettingActivity
 * saves under KEY, and showIn() applies it to both views. Edits go into the mutable fields, and
 * the same instance is turned back into JSON on save.
 */
package com.pelnemex.sfour.entity

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.pelnemex.sfour.util.Utils
import com.pelnemex.sfour.view.ClockViewHorizontal
import com.pelnemex.sfour.view.ClockViewVertical

/**
 * Style of the full-screen clock, stored as JSON under "full_screen" in SPUtils.
 * orientation 1 is vertical, anything else horizontal; fontColorPos 0 uses fontColor, others index
 * Utils.getFontColorList(); bgColorPos indexes Utils.getFullScreenBgList().
 */
data class FullScreenClockModel(
    var orientation: Int = 0,
    var fontColorPos: Int = 0,
    var bgColorPos: Int = 0,
    var fontColor: String = "#FFFFFF"
) {
    /** Shows the view for this orientation, hides the other, and gives both this style's colours. */
    fun showIn(horizontal: ClockViewHorizontal, vertical: ClockViewVertical) {
        horizontal.visibility = if (orientation == 1) View.GONE else View.VISIBLE
        vertical.visibility = if (orientation == 1) View.VISIBLE else View.GONE
        // Position 0 takes fontColor, #FFFFFF by default, so entry 0 of the list is never read,
        // while position 2 gives #F44336. A position past the list throws.
        val font = Color.parseColor(if (fontColorPos == 0) fontColor else Utils.getFontColorList()[fontColorPos])
        for (view in listOf(horizontal, vertical)) {
            view.updateFontColor(font)
            view.updateBgColor(Utils.getFullScreenBgList()[bgColorPos])
        }
    }

    companion object {
        const val KEY = "full_screen"

        /** The saved style, or the default one when nothing is saved. */
        fun load(): FullScreenClockModel {
            val json = SPUtils.getInstance().getString(KEY)
            // Gson uses the no-argument constructor Kotlin makes when every parameter has a
            // default, so fields missing from the JSON keep their defaults.
            return if (json == "") FullScreenClockModel() else Gson().fromJson(json, FullScreenClockModel::class.java)
        }
    }
}
