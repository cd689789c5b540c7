/*
 * Timer task that posts a message with what = 1 to its TickHandler each time it runs.
 */
package com.pelnemex.sfour.activity

import android.os.Message
import java.util.TimerTask

class TickTask internal constructor(private val handler: TickHandler) : TimerTask() {
    override fun run() {
        handler.sendMessage(Message().apply { what = 1 })
    }
}
