/*
 * Renders title rows for String items in the account-book list. The row shows what
 * ItemHqTitleBinding inflates, and the String value itself is not read when binding.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.hq

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.ItemHqTitleBinding
import me.drakeet.multitype.ItemViewBinder

class HqTitleBinder : ItemViewBinder<String, HqTitleBinder.TitleViewHolder>() {
    
    /**
     * The binding is not kept as a property, so nothing in the row is updated after inflation.
     */
    inner class TitleViewHolder(itemBinding: ItemHqTitleBinding) : RecyclerView.ViewHolder(itemBinding.root)
    
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        return createViewHolder(inflater, parent)
    }
    
    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        val b = ItemHqTitleBinding.inflate(inflater, parent, false)
        return TitleViewHolder(b)
    }
    
    override fun onBindViewHolder(holder: TitleViewHolder, item: String) {
        bindTitle(holder, item)
    }
    
    protected fun bindTitle(holder: TitleViewHolder, item: String) {
    }
}
