/*
 * Handler on the creating thread's looper that receives tick messages and adds no handling of its
 * own.
 */
package com.pelnemex.sfour.activity

import android.os.Handler
import android.os.Message

class TickHandler internal constructor() : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
