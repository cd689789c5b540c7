/*
 * Binds colour strings to swatch rows and tracks one selected position, drawn as a black row
 * background behind its swatch, with light grey for the rest.
 */
package com.pelnemex.sfour.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnemex.sfour.R

/** Colour swatches ("#RRGGBB" or "#AARRGGBB"); the selected one has a black frame. */
class GraffitiColorAdapter(list: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_color, list) {
    /**
     * -1 means nothing is selected, so every row starts grey.
     */
    private var selected = -1

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setBackgroundColor(R.id.v_color, Color.parseColor(item))
        holder.itemView.setBackgroundColor(if (holder.layoutPosition == selected) Color.BLACK else Color.LTGRAY)
    }

    /** Marks position as selected; false if it already was. */
    fun selectItem(position: Int): Boolean {
        if (position == selected) return false
        selected = position
        // Rebinding every row also turns the old selection grey.
        notifyDataSetChanged()
        return true
    }
}
