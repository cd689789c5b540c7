/*
 * Fills the shared text layout with the app label and its versionName, both read from the package
 * manager for this package.
 */
package com.pelnemex.sfour.activity

import android.widget.TextView
import com.pelnemex.sfour.R
import com.pelnemex.sfour.ad.AdActivity

/** The app's name and version. */
class AboutActivity : AdActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_text

    override fun init() {
        initTopBar("关于我们")
        val info = packageManager.getPackageInfo(packageName, 0)
        findViewById<TextView>(R.id.tv_text).text =
            "${applicationInfo.loadLabel(packageManager)}\n版本 ${info.versionName}"
    }
}
