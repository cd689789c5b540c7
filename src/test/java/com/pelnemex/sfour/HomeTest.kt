/*
 * Robolectric tests of the home page, pager page 0 of MainActivity, reached through MainPage's
 * activity a and page root r. Each test clicks a view or switches a tab, idles the main looper,
 * then reads the title in the first list row or the intent of the activity started next.
 */
package com.pelnemex.sfour
import android.view.View
import android.widget.TextView
import com.pelnemex.sfour.activity.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import java.util.concurrent.TimeUnit.MILLISECONDS
class HomeTest : MainPage(0) {
    private val b: View = r.findViewById(R.id.qib_refresh)
    private fun title() = "${row().findViewById<TextView>(R.id.tv_title).text}"
    private fun click(v: View) { v.performClick(); idleMainLooper(300, MILLISECONDS) }
    /**
     * nextStartedActivity removes the intent it returns, so a second call gives the next one, or
     * null.
     */
    private fun started() = Shadows.shadowOf(a).nextStartedActivity
    /** Each tab lists its own articles. */
    @Test fun tabs() = assertEquals(listOf("闹钟的委屈", "灵根觉醒", "末班地铁", "筑基失败"), (0..3).map { tab(it); title() })
    /** Refresh shows the second slice (offset 10), again the first. */
    @Test fun refresh() = assertEquals(listOf("周末钓鱼", "闹钟的委屈"), (1..2).map { click(b); title() })
    /** A tab switch starts again at the first slice. */
    @Test fun reset() {
        // Moving to another slice first is what lets the title check after tab(1) show a restart.
        click(b)
        tab(1)
        assertEquals("灵根觉醒", title())
    }
    /** Tapping an article shows it in ArticleDetailActivity. */
    @Test fun detail() {
        val c = row().also { click(it) }
        val i = started()
        assertEquals(ArticleDetailActivity::class.java.name, i.component!!.className)
        val d = startOf(i)
        for (id in listOf(R.id.tv_title, R.id.tv_content)) assertEquals("${c.findViewById<TextView>(id).text}", "${d.findViewById<TextView>(id).text}")
    }
    /** The 专注 button opens TomatoActivity. */
    @Test fun focus() {
        click(r.findViewById(R.id.qib_zhuanzhu))
        assertEquals(TomatoActivity::class.java.name, started().component!!.className)
    }
}
