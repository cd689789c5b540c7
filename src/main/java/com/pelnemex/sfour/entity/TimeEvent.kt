package com.pelnemex.sfour.entity

/** Floating clock style: 0 is 12-hour (hh:mm:ss), 1 is 24-hour (HH:mm:ss). */
class TimeEvent(val style: Int)
