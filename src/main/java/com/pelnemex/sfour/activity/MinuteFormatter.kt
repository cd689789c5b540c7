package com.pelnemex.sfour.activity

import com.github.gzuliyujiang.wheelview.a.c

internal object MinuteFormatter : c {
    /**
     * Wheel label, for example 25 gives "25 分钟".
     */
    override fun a(item: Any): String = "$item 分钟"
}
