/*
 * Starts with no rows; each DataModel given to it later is bound to the title and content views of
 * item_home.
 */
package com.pelnemex.sfour.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnemex.sfour.R
import com.pelnemex.sfour.entity.DataModel

/** Article card: title and the start of the text. */
class HomeAdapter : BaseQuickAdapter<DataModel, BaseViewHolder>(R.layout.item_home) {
    override fun convert(holder: BaseViewHolder, item: DataModel) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.content)
    }
}
