package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.support.v7.widget.RecyclerView
import com.sankuai.ngboss.databinding.StringItemBinding

/**
 * One text row. The text is set directly on every bind.
 */
class StringViewHolder(private val binding: StringItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindItem(item: String) {
        binding.textView.text = item
    }
}
