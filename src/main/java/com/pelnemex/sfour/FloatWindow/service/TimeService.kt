/*
 * Puts one FloatWindowView on screen as an overlay window for the life of the service and takes it
 * down on destroy. onCreate adds the view as a window that takes no key focus, so keys stay with
 * the app below. It then registers the view with the default EventBus so posted events reach its
 * subscriber methods, and onDestroy undoes both steps. The companion flag isStarted mirrors that
 * span, so other code can ask whether the window is up.
 */
package com.pelnemex.sfour.FloatWindow.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.WindowManager
import com.pelnemex.sfour.FloatWindow.view.FloatWindowView
import org.greenrobot.eventbus.EventBus

/** Shows the floating clock over other apps while it runs; the view gets TimeEvent and ImageEvent. */
class TimeService : Service() {
    private lateinit var view: FloatWindowView

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        view = FloatWindowView(this)
        // From API 26 an app overlay must use TYPE_APPLICATION_OVERLAY; older releases take the
        // phone type.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(view, WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT))
        EventBus.getDefault().register(view)
        isStarted = true
    }

    override fun onDestroy() {
        super.onDestroy()
        (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(view)
        EventBus.getDefault().unregister(view)
        isStarted = false
    }

    companion object {
        var isStarted = false
    }
}
