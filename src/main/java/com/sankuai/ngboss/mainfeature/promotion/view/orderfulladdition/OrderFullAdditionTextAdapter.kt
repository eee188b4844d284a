/*
 * Shows plain strings as single-line rows. Each view holder gets a new BrowseSingleLineView built
 * from the constructor's context rather than inflated from the parent, and each bind sets the
 * string as that view's title.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView
import me.drakeet.multitype.ItemViewBinder

class OrderFullAdditionTextAdapter(context: Context) : ItemViewBinder<String, OrderFullAdditionTextViewHolder>() {

    private val context: Context

    init {
        this.context = context
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OrderFullAdditionTextViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: OrderFullAdditionTextViewHolder, item: String) {
        bindItem(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): OrderFullAdditionTextViewHolder {
        // The inflater and parent are not used. The view is given no layout params here, so it
        // takes the layout manager's defaults.
        return OrderFullAdditionTextViewHolder(BrowseSingleLineView(context))
    }

    protected fun bindItem(holder: OrderFullAdditionTextViewHolder, item: String) {

        holder.bindTitle(item)

    }

}
