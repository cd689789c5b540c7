/*
 * Robolectric tests of TomatoActivity's countdown and appearance choices. Each test begins with
 * go, which builds a fresh activity into a with its controller m. Helpers then click views,
 * advance main-looper time in whole seconds so the clock's delayed ticks fire, and check the clock
 * text or the latest dialog.
 */
package com.pelnemex.sfour
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.*
import android.net.Uri
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.sfour.activity.TomatoActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import java.util.concurrent.TimeUnit.SECONDS
@RunWith(RobolectricTestRunner::class)
class TomatoTest {
    lateinit var a: Activity
    lateinit var m: ActivityController<TomatoActivity>
    fun go() { m = Robolectric.buildActivity(TomatoActivity::class.java).setup(); a = m.get(); i() }
    /**
     * With s = 0 only work already due runs; i(1800) moves the clock past a 30-minute session.
     */
    fun i(s: Long = 0) = idleMainLooper(s, SECONDS)
    fun t() = a.findViewById<TextView>(R.id.tv_clock_time)
    fun eq(s: String) = assertEquals(s, t().text)
    fun c(id: Int) { a.findViewById<View>(id).performClick(); i() }
    fun r(id: Int, p: Int) = a.findViewById<RecyclerView>(id).findViewHolderForAdapterPosition(p)!!.itemView.performClick()
    fun d(s: String) = findText(ShadowDialog.getLatestDialog().window!!.decorView, s)!!
    fun st() { go(); c(R.id.btn_bset); i(1) }
    /** Time tap picks minutes: mm:00. */
    @Test fun pick() { go(); c(R.id.tv_clock_time); ((d("分钟").parent as ViewGroup).getChildAt(1) as NumberPicker).value = 5; clickDialogButton("确定"); eq("05:00") }
    /** Start counts down to success; after 确认 the next press starts afresh. */
    @Test fun count() { st(); eq("29:59"); i(1800); d("恭喜您，专注成功"); clickDialogButton("确认"); c(R.id.btn_bset); i(1); eq("29:59") }
    /** Leaving mid-session stops the countdown: no success dialog later. */
    @Test fun leave() { st(); m.pause().stop().destroy(); i(1800); assertNull(ShadowDialog.getLatestDialog()) }
    /** Start while running: 结束 stops. */
    @Test fun stop() { st(); c(R.id.btn_bset); d("结束关注吗?"); clickDialogButton("结束"); i(3); eq("29:59") }
    /** Reset shows the chosen minutes again. */
    @Test fun reset() { st(); c(R.id.btn_rset); i(3); eq("30:00") }
    /** Chosen colours stay. */
    @Test fun colours() {
        // The second go() builds a new activity, so the chosen colours must outlive the first one.
        go(); r(R.id.recycler_view_font_color, 3); r(R.id.rv_color, 4); go()
        assertEquals(0xFFE91E63.toInt(), t().currentTextColor); assertEquals(0xFF9C27B0.toInt(), (t().background as ColorDrawable).color)
    }
    /** Bundled or picked picture as background. */
    @Test fun pictures() {
        go(); c(R.id.rb_btn1); r(R.id.rv_pic, 0); assertTrue(t().background is BitmapDrawable)
        val u = Uri.parse("content://p"); shadowOf(a.contentResolver).registerInputStream(u, "x".byteInputStream())
        c(R.id.add_pic); val s = shadowOf(a); s.receiveResult(s.nextStartedActivityForResult.intent, -1, Intent().setData(u))
        // The picture may load on another thread, so this polls for up to about 5 s (99 × 50 ms),
        // idling between tries.
        val v = a.findViewById<ImageView>(R.id.i_bjheng); repeat(99) { if (v.drawable == null) { Thread.sleep(50); i() } }
        assertNotNull(v.drawable); assertEquals(0, (t().background as ColorDrawable).color)
    }
}
