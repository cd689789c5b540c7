/*
 * Robolectric tests of the settings page, pager page 3 of MainActivity, and of FeedbackActivity.
 * They click views, then read results through Robolectric shadows: the resource id a drawable came
 * from, the latest toast and the next started activity. A second mainAt checks that the switch
 * state outlives one activity.
 */
package com.pelnemex.sfour
import android.view.*
import android.widget.*
import com.pelnemex.sfour.activity.FeedbackActivity
import com.pelnemex.sfour.ad.PersonalizedConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    /**
     * createdFromResId lets icons be compared as R.mipmap ids instead of bitmaps.
     */
    private fun ic(a: MainActivity) = shadowOf(a.findViewById<ImageView>(R.id.qib_user_notice).drawable).createdFromResId
    /** The switch flips icon, stored flag and toast; the state is back on a rebuilt screen. */
    @Test fun sw() {
        val a = mainAt(3).get()
        assertEquals(R.mipmap.icon_set_notice_open, ic(a))
        a.findViewById<View>(R.id.qib_user_notice).performClick()
        assertEquals(R.mipmap.icon_set_notice_close, ic(a))
        assertFalse(PersonalizedConfig.isPersonalizedEnabled())
        assertEquals("个性化推荐已关闭", toast())
        assertEquals(R.mipmap.icon_set_notice_close, ic(mainAt(3).get()))
    }
    /** Each entry opens its own screen with its text. */
    @Test fun entries() {
        val a = mainAt(3).get()
        // Each pair is an entry's view id and a text its screen must show somewhere in the decor
        // view; s also serves as the failure message.
        for ((id, s) in listOf(R.id.feedback to "提交", R.id.layoutAbout to "时钟\n版本 1.0", R.id.layoutPrivacy to a.getString(R.string.privacy_policy), R.id.policy to a.getString(R.string.user_agreement))) {
            a.findViewById<View>(id).performClick()
            assertNotNull(s, findText(startOf(shadowOf(a).nextStartedActivity).window.decorView, s))
        }
    }
    /** An empty feedback is refused; a filled one is acknowledged and the screen closes. */
    @Test fun fb() {
        val f = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val b = f.findViewById<View>(R.id.btn_submit)
        b.performClick()
        assertEquals("请输入反馈内容", toast())
        // isFinishing turns true only after finish(), so this shows the empty submit kept the
        // screen open.
        assertFalse(f.isFinishing)
        f.findViewById<EditText>(R.id.et_feedback).setText("好")
        b.performClick()
        assertEquals("感谢您的反馈", toast())
        assertTrue(f.isFinishing)
    }
}
