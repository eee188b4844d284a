/*
 * Binds DivideVO rows for a MultiType list. onCreateViewHolder inflates the divider layout into a
 * DivideViewHolder, and onBindViewHolder hands the item to the holder's bind, which sets nothing,
 * so every divider row looks the same.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.databinding.NgLoginDivideItemBinding
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.DivideVO
import me.drakeet.multitype.ItemViewBinder

/**
 * Binds divider rows. DivideVO only marks where a divider goes; none of its fields are read.
 */
class DivideItemBinder() : ItemViewBinder<DivideVO, DivideItemBinder.DivideViewHolder>() {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): DivideViewHolder {
        return createDivideViewHolder(layoutInflater, viewGroup)
    }

    protected fun createDivideViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): DivideViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the root's layout params from the XML resolve against it.
        val root = LayoutInflater.from(viewGroup.context).inflate(R.layout.ng_login_divide_item, viewGroup, false)
        val vh = DivideViewHolder(root)
        return vh
    }

    override fun onBindViewHolder(viewHolder: DivideViewHolder, divideItem: DivideVO) {
        bindDivideViewHolder(viewHolder, divideItem)
    }

    protected fun bindDivideViewHolder(viewHolder: DivideViewHolder, divideVo: DivideVO) {
        viewHolder.bind(divideVo)
    }

    inner class DivideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = NgLoginDivideItemBinding.bind(view)

        fun bind(vo: DivideVO){}

    }
}
