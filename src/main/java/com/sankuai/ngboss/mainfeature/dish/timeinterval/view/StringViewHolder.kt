/*
 * Holder for a title row, where bindItem writes the string into the binding's container view as
 * its text.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.support.v7.widget.RecyclerView
import unnamed.CategorySelectedItemTitleBinding

class StringViewHolder(private val binding: CategorySelectedItemTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindItem(item: String) {
        binding.container.text = item
    }
}
