/*
 * Checks the full-screen clock style end to end: the default preview, saving a style in the
 * settings screen, and opening the full-screen clock with it.
 */
package com.pelnemex.sfour
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.*
import android.widget.*
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
@RunWith(RobolectricTestRunner::class)
class FullScreenTest {
    /**
     * Runs before c is built, so each test starts with no saved style.
     */
    init { SPUtils.getInstance().clear() }
    private val c = mainAt(2)
    private val a = c.get()
    /**
     * o equal to 1 expects the vertical view shown, anything else the horizontal one. f and b are
     * long literals because these colours exceed Int, and toInt keeps the 32 colour bits.
     */
    private fun chk(r: Activity, o: Int = 1, f: Long = 0xFFF44336, b: Long = 0xFF1A237E) {
        val (s, h) = listOf(R.id.clock_view_vertical, R.id.clock_view_horizontal).map { r.findViewById<TextView>(it) }.let { if (o == 1) it else it.reversed() }
        assertTrue(s.isShown && !h.isShown && s.text.isNotBlank())
        assertEquals(f.toInt(), s.currentTextColor)
        assertEquals(b.toInt(), (s.background as ColorDrawable).color)
    }
    private fun save() {
        var v: View = a.findViewById(R.id.topbar)
        // Descends through last children until it reaches the top bar's last button.
        while (v !is ImageButton) v = (v as ViewGroup).getChildAt(v.childCount - 1)
        v.performClick()
        val s = startOf(shadowOf(a).nextStartedActivity)
        // Font colour 2 is #F44336 and background 3 is #1A237E, the defaults that chk expects.
        for ((g, n) in listOf(R.id.rg_orientation to 1, R.id.rg_font_color to 2, R.id.rg_bg_color to 3)) s.findViewById<ViewGroup>(g).getChildAt(n).performClick()
        s.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(s.isFinishing)
    }
    /** Nothing saved: the preview shows the default style. */
    @Test fun dflt() = chk(a, 0, 0xFFFFFFFF, 0xFF000000)
    /** The top bar icon opens the style settings; on return the preview shows the saved choice. */
    @Test fun set() {
        save()
        // The preview must reflect the saved style after a pause and resume.
        c.pause().resume()
        chk(a)
    }
    /** The full-screen button shows the clock full screen in the saved style. */
    @Test fun full() {
        save()
        a.findViewById<View>(R.id.ib_full_screen).performClick()
        idleMainLooper()
        chk(startOf(shadowOf(a).nextStartedActivity))
    }
}
