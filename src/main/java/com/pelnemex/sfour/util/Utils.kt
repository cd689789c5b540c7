package com.pelnemex.sfour.util

import android.graphics.Color

/** Colour choices of the full-screen clock. */
object Utils {
    /** Font colours; entry 0 is the default, FullScreenClockModel's own fontColor. */
    @JvmStatic
    fun getFontColorList(): List<String> =
        listOf("#FFFFFF", "#000000", "#F44336", "#FF9800", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0")

    /** Background colours; entry 0 is the default. */
    @JvmStatic
    fun getFullScreenBgList(): List<Int> =
        listOf(Color.BLACK, Color.WHITE, Color.DKGRAY, Color.parseColor("#1A237E"), Color.parseColor("#1B5E20"), Color.parseColor("#B71C1C"))
}
