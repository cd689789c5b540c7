/*
 * Drives the floating clock under Robolectric: the preview on SuspensionActivity, the
 * overlay-permission path of its start button, and TimeService with its window and events.
 */
package com.pelnemex.sfour
import android.provider.Settings
import android.view.View
import android.widget.*
import com.pelnemex.sfour.FloatWindow.service.TimeService
import com.pelnemex.sfour.FloatWindow.view.FloatWindowView
import com.pelnemex.sfour.activity.SuspensionActivity
import com.pelnemex.sfour.entity.*
import org.greenrobot.eventbus.EventBus
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import java.text.SimpleDateFormat
import java.util.*
@RunWith(RobolectricTestRunner::class)
class FloatClockTest {
    // isStarted lives in the companion and outlasts a test, so it is reset. The zone offset puts
    // local time at hour 15, where hh gives 03 and HH gives 15; at 09 UTC, for example, the offset
    // is 6 hours.
    @Before fun pm() { TimeService.isStarted = false; TimeZone.setDefault(SimpleTimeZone((15 - Date().time / 3600000 % 24).toInt() * 3600000, "")) }
    // True when the text starts with the hour and minute of now in hour pattern h; seconds are not
    // compared.
    fun TextView.at(h: String) = "$text".startsWith(SimpleDateFormat("$h:mm:").format(Date()))
    // Opens SuspensionActivity, clicks view v and runs whatever the click posted.
    fun go(v: Int) = Robolectric.buildActivity(SuspensionActivity::class.java).setup().get().apply { findViewById<View>(v).performClick(); idleMainLooper() }
    /** Preview ticks on the main thread, 12h, 24h after rb_time2. */
    @Test fun preview() {
        val a = go(R.id.rb_time1); val t = a.findViewById<TextView>(R.id.tv_clock_time)
        // Each text must survive a real sleep until the main looper is idled, which shows that
        // updates run only there. The three readings must also all differ.
        assertEquals(3, listOf("hh", "hh", "HH").map { if (it == "HH") a.findViewById<View>(R.id.rb_time2).performClick(); val s = "${t.text}"; Thread.sleep(1100); assertEquals(s, "${t.text}"); idleMainLooper(); assertTrue(t.at(it)); "${t.text}" }.toSet().size)
    }
    /** No permission: 去开启 opens settings. */
    @Test fun ask() { val a = go(R.id.ib_start); clickDialogButton("去开启"); assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).nextStartedActivityForResult.intent.action) }
    /** With it, start starts TimeService. */
    @Test fun start() { ShadowSettings.setCanDrawOverlays(true); assertEquals(TimeService::class.java.name, shadowOf(go(R.id.ib_start).application).nextStartedService.component!!.className) }
    /** TimeService shows the window, updated. */
    @Test fun window() {
        val c = Robolectric.buildService(TimeService::class.java).create(); idleMainLooper()
        // single() requires exactly one window view.
        val w = Shadow.extract<ShadowWindowManagerImpl>(c.get().getSystemService("window")); val v = w.views.single()
        val t = v.findViewById<TextView>(R.id.tv_float_time); assertTrue(TimeService.isStarted && t.at("hh"))
        EventBus.getDefault().run { post(TimeEvent(1)); post(ImageEvent(R.drawable.bg_pic_2, "")) }
        // Moving the looper one second on runs the reposted tick, which now formats in 24-hour
        // time.
        idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); assertTrue(t.at("HH")); assertNotNull(v.findViewById<ImageView>(R.id.iv_float_bg).drawable)
        // updateColor reaches the view through showing; destroy must then remove the window and
        // clear the flag.
        FloatWindowView.updateColor("textColor", 5); assertEquals(5, t.currentTextColor); c.destroy(); assertTrue(w.views.isEmpty() && !TimeService.isStarted)
    }
}
