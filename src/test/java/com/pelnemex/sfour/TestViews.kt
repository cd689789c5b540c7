/*
 * Helpers shared by the test classes: start MainActivity on a chosen pager page, start the
 * activity an intent names, and find or click views by exact text, also inside the latest dialog.
 */
package com.pelnemex.sfour

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The first visible view under [root] whose text is [text], or null. */
fun findText(root: View, text: String): View? {
    if (root is TextView && root.text.toString() == text) return root
    // Depth-first in child order; the non-local return ends the search at the first match.
    if (root is ViewGroup) (0 until root.childCount).forEach { i -> findText(root.getChildAt(i), text)?.let { return it } }
    return null
}

/** Clicks the button [text] of the dialog on top and runs what it posts. */
fun clickDialogButton(text: String) {
    // Throws NullPointerException if no dialog was shown or no view has exactly this text.
    findText(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.performClick()
    ShadowLooper.idleMainLooper()
}

/** Starts MainActivity on pager page [n] (Home, snippets, full-screen clock, settings). */
fun mainAt(n: Int) = Robolectric.buildActivity(MainActivity::class.java).setup()
    .apply { get().findViewById<ViewPager>(R.id.pager).currentItem = n; ShadowLooper.idleMainLooper() }

/** Starts the activity that [i] names, with [i]. */
@Suppress("UNCHECKED_CAST")
fun startOf(i: Intent) = Robolectric.buildActivity(Class.forName(i.component!!.className) as Class<Activity>, i).setup().get()
