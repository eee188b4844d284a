/*
 * Renders plain String items as title rows in a MultiType list and hands the text to
 * StringViewHolder.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.CategorySelectedItemTitleBinding
import me.drakeet.multitype.ItemViewBinder

class StringItemViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Valid only for String items and holders created by this binder. Anything else throws
        // ClassCastException.
        bindViewHolder(holder as StringViewHolder, item as String)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    /**
     * Inflated without attaching to the parent, because RecyclerView attaches the row itself.
     */
    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): StringViewHolder {
        val binding = CategorySelectedItemTitleBinding.inflate(inflater, parent, false)
        return StringViewHolder(binding)
    }

    protected fun bindViewHolder(holder: StringViewHolder, item: String) {
        holder.bindItem(item)
    }
}
