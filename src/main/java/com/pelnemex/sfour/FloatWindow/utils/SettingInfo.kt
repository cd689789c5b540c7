/*
 * Reads and writes string settings in SPUtils; an unset textColor or bgColor falls back to a fixed
 * colour, and any other unset key to an empty string.
 */
package com.pelnemex.sfour.FloatWindow.utils

import com.blankj.utilcode.util.SPUtils

/** Stored clock settings; a never-set colour gives the screens' initial colour. */
object SettingInfo {
    fun getStringInfo(key: String): String = SPUtils.getInstance().getString(key, when (key) {
        "textColor" -> "#f44336"
        "bgColor" -> "#ffffff"
        else -> ""
    })

    fun setStringInfo(key: String, value: String) = SPUtils.getInstance().put(key, value)
}
