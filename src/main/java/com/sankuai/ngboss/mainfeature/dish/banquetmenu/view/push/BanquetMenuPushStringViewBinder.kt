/*
 * Renders a plain String as one row for a MultiType adapter. onCreateViewHolder inflates the row
 * binding, and onBindViewHolder hands the string to the holder, which stores it as the binding's
 * item variable for the layout to display. Both overrides only delegate to protected helpers of
 * the same shape.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.push

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.ItemBanquetMenuPushStringBinding
import me.drakeet.multitype.ItemViewBinder

class BanquetMenuPushStringViewBinder : ItemViewBinder<String, BanquetMenuPushStringViewBinder.StringViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StringViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: StringViewHolder, item: String) {
        bindViewHolder(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): StringViewHolder {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        return StringViewHolder(ItemBanquetMenuPushStringBinding.inflate(inflater, parent, false))
    }

    protected fun bindViewHolder(holder: StringViewHolder, item: String) {
        holder.bind(item)
    }

    inner class StringViewHolder(private val mBinding: ItemBanquetMenuPushStringBinding) :
            RecyclerView.ViewHolder(mBinding.root) {

        fun bind(item: String) {
            // No executePendingBindings call, so the text updates on the next binding pass rather
            // than at once.
            mBinding.item = item
        }
    }
}
