/*
 * Checks the feedback box on each submit tap, and either asks for text or thanks the user and
 * closes.
 */
package com.pelnemex.sfour.activity

import android.widget.Button
import android.widget.EditText
import com.pelnemex.sfour.R
import com.pelnemex.sfour.ad.AdActivity

/** Feedback form: an empty text is refused, a filled one is acknowledged and the screen closes. */
class FeedbackActivity : AdActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_feedback

    override fun init() {
        initTopBar("意见反馈")
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // isBlank also refuses text made only of spaces or line breaks.
            if (findViewById<EditText>(R.id.et_feedback).text.isBlank()) {
                showToast("请输入反馈内容")
            } else {
                showToast("感谢您的反馈")
                finish()
            }
        }
    }
}
