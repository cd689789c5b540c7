/*
 * Shows one DataModel passed in as a serializable intent extra; start() is the way in, putting the
 * item under the key that init() reads.
 */
package com.pelnemex.sfour.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.pelnemex.sfour.R
import com.pelnemex.sfour.ad.AdActivity
import com.pelnemex.sfour.entity.DataModel

/** Shows one article's title and whole text. */
class ArticleDetailActivity : AdActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_article_detail

    override fun init() {
        // The cast throws if the extra is missing, so the screen must be opened through start().
        val item = intent.getSerializableExtra(EXTRA_ITEM) as DataModel
        findViewById<TextView>(R.id.tv_title).text = item.title
        findViewById<TextView>(R.id.tv_content).text = item.content
    }

    companion object {
        private const val EXTRA_ITEM = "item"

        @JvmStatic
        fun start(context: Context, item: DataModel) {
            context.startActivity(Intent(context, ArticleDetailActivity::class.java).putExtra(EXTRA_ITEM, item))
        }
    }
}
