package com.pelnemex.sfour.entity

/** Floating clock background: a bundled drawable (resId, -1 for none) or a photo's path ("" for none). */
class ImageEvent(val resId: Int, val path: String)
