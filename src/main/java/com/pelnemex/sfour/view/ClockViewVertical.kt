/*
 * Same clock as the horizontal one; the tick reads pattern when it runs, so this override takes
 * effect.
 */
package com.pelnemex.sfour.view

import android.content.Context
import android.util.AttributeSet

/** The current time with hours, minutes and seconds stacked. */
class ClockViewVertical(context: Context, attrs: AttributeSet?) : ClockViewHorizontal(context, attrs) {
    override val pattern = "HH\nmm\nss"
}
