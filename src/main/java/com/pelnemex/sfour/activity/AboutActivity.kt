package com.pelnemex.sfour.activity

import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.pelnemex.sfour.R
import com.pelnemex.sfour.ad.AdActivity

/** The app's name and version. */
class AboutActivity : AdActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_text

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topbar).apply {
            setTitle("关于我们")
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        val info = packageManager.getPackageInfo(packageName, 0)
        findViewById<TextView>(R.id.tv_text).text =
            "${applicationInfo.loadLabel(packageManager)}\n版本 ${info.versionName}"
    }
}
