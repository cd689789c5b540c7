/*
 * MainPage builds, per test instance, a MainActivity on pager page p and the root view of fragment
 * p, so subclass field initializers can already look up that page's views. MainTest checks the
 * launcher's tab labels and the fragment classes in page order.
 */
package com.pelnemex.sfour
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper.idleMainLooper
@RunWith(RobolectricTestRunner::class)
abstract class MainPage(p: Int) {
    val a: MainActivity = mainAt(p).get()
    val r: View = a.supportFragmentManager.fragments[p].requireView()
    /**
     * Idling first lets posted adapter work lay out rows; getChildAt(0) is null if there are none.
     */
    fun row(): View { idleMainLooper(); return r.findViewById<RecyclerView>(R.id.list).getChildAt(0) }
    fun tab(i: Int) = r.findViewById<QMUITabSegment>(R.id.tabs).selectTab(i)
}
class MainTest : MainPage(0) {
    /** The launcher starts with its four tabs and their pages. */
    @Test fun tabs() {
        val t = a.findViewById<QMUITabSegment>(R.id.main_tabs)
        assertEquals(listOf("首页", "片段", "全屏时钟", "设置"), (0 until t.tabCount).map { "${t.getTab(it).text}" })
        assertEquals(listOf("HomeFragment", "Tab2Frament", "FullScreenFragment", "SettingFragment"), a.supportFragmentManager.fragments.map { it.javaClass.simpleName })
    }
}
