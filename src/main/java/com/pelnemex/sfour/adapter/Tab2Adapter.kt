/*
 * Starts with no rows and binds only each DataModel's content to item_tab2, leaving its title
 * unused.
 */
package com.pelnemex.sfour.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnemex.sfour.R
import com.pelnemex.sfour.entity.DataModel

/** Snippet row: its text. */
class Tab2Adapter : BaseQuickAdapter<DataModel, BaseViewHolder>(R.layout.item_tab2) {
    override fun convert(holder: BaseViewHolder, item: DataModel) {
        holder.setText(R.id.tv_content, item.content)
    }
}
