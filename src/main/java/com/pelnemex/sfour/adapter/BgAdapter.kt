/*
 * Lists three drawable ids, fixed at construction, as image rows; each row's item is the id
 * itself, ready for setImageResource.
 */
package com.pelnemex.sfour.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnemex.sfour.R

/** The bundled background pictures, as drawable ids. */
class BgAdapter : BaseQuickAdapter<Int, BaseViewHolder>(
    R.layout.item_bg, mutableListOf(R.drawable.bg_pic_1, R.drawable.bg_pic_2, R.drawable.bg_pic_3)
) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.iv_bg_item, item)
    }
}
