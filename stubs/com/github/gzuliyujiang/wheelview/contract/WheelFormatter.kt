// Small local replacement of com.github.gzuliyujiang:wheelview's WheelFormatter: the label of a wheel item.
package com.github.gzuliyujiang.wheelview.contract

fun interface WheelFormatter {
    fun formatItem(item: Any): String
}
