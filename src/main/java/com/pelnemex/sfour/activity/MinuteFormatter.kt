/*
 * Labels each wheel item by appending the minute unit to its value.
 */
package com.pelnemex.sfour.activity

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter

internal object MinuteFormatter : WheelFormatter {
    override fun formatItem(item: Any): String = "$item 分钟"
}
