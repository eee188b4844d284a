/*
 * Wraps a BrowseSingleLineView as the item view and writes each bound string into its title.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import android.support.v7.widget.RecyclerView
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView

class OrderFullAdditionTextViewHolder(private val lineView: BrowseSingleLineView): RecyclerView.ViewHolder(lineView) {

    fun bindTitle(item: String) {
        lineView.setTitle(item)
    }
}
