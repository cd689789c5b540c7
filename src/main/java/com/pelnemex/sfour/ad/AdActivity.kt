/*
 * Screens fill in getLayoutRes() and init(); because init() runs after setContentView, it can look
 * up views at once. adCloseCallback() is the hook a screen overrides to act after showAd().
 * initTopBar needs a QMUITopBarLayout with id topbar in the layout, or findViewById gives null and
 * the call throws.
 */
package com.pelnemex.sfour.ad

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.pelnemex.sfour.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Base of every screen: sets the layout from getLayoutRes() and calls init().
 * Stand-in for the ad network, which the app does not name: showAd() shows no ad and calls
 * adCloseCallback() at once, as a real ad would once it is closed.
 */
abstract class AdActivity : AppCompatActivity() {
    /**
     * Both are set in onCreate; reading them earlier throws, as lateinit properties do.
     */
    lateinit var baseActivity: AdActivity
    lateinit var appContext: Context

    abstract fun getLayoutRes(): Int

    abstract fun init()

    open fun adCloseCallback() {}

    fun showAd() = adCloseCallback()

    fun showToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    /** Titles the layout's top bar (id topbar) and gives it a back button that closes the screen. */
    fun initTopBar(title: String) {
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(title)
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity = this
        appContext = applicationContext
        setContentView(getLayoutRes())
        init()
    }
}
