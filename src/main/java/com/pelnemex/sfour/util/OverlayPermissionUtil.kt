/*
 * Tells whether an overlay window, such as the one TimeService adds, may be shown.
 */
package com.pelnemex.sfour.util

import android.content.Context
import android.os.Build
import android.provider.Settings

object OverlayPermissionUtil {
    /** Whether the app may draw over other apps; granted at install below API 23. */
    fun hasPermission(context: Context): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
}
