/*
 * Robolectric tests of the snippet page, pager page 1 of MainActivity, whose list rows are
 * TextViews. A tap must open a dialog; each test presses one of its buttons and checks the
 * clipboard and the latest toast.
 */
package com.pelnemex.sfour
import android.content.ClipboardManager
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.*
import org.robolectric.shadows.ShadowLooper.idleMainLooper
class SnippetTest : MainPage(1) {
    private val cb = a.getSystemService(ClipboardManager::class.java)
    private fun text() = "${(row() as TextView).text}"
    private fun tap() = text().also {
        row().performClick()
        idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
    /** Each tab lists its own snippets. */
    @Test fun tabs() = assertEquals(listOf("天地", "剑还", "城市", "号角"), (0..3).map { tab(it); text().take(2) })
    /** Tapping a snippet asks; 确定 copies it, with a toast. */
    @Test fun copy() {
        val t = tap()
        clickDialogButton("确定")
        assertEquals(t, "${cb.primaryClip!!.getItemAt(0).text}")
        assertEquals("内容已经复制", ShadowToast.getTextOfLatestToast())
    }
    /** 取消 copies nothing. */
    @Test fun cancel() {
        tap()
        clickDialogButton("取消")
        // Robolectric resets the clipboard between tests, so null here means nothing was copied.
        assertNull(cb.primaryClip)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
