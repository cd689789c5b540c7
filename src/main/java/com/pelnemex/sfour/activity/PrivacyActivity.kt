/*
 * Shows one of two fixed texts from string resources, chosen by the type extra that start() puts
 * in.
 */
package com.pelnemex.sfour.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.pelnemex.sfour.R
import com.pelnemex.sfour.ad.AdActivity

/** Shows the privacy policy (type 0) or the user agreement (type 1). */
class PrivacyActivity : AdActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_text

    override fun init() {
        // Any type other than 1, including a missing extra, shows the privacy policy.
        val agreement = intent.getIntExtra("type", 0) == 1
        initTopBar(if (agreement) "用户协议" else "隐私政策")
        findViewById<TextView>(R.id.tv_text).setText(if (agreement) R.string.user_agreement else R.string.privacy_policy)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) =
            context.startActivity(Intent(context, PrivacyActivity::class.java).putExtra("type", type))
    }
}
