package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.databinding.AddOnCountItemBinding

import me.drakeet.multitype.ItemViewBinder

class AddOnCountViewBinder :
    ItemViewBinder<AddOnDishCount, AddOnCountViewBinder.AddOnCountViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): AddOnCountViewHolder {
        val binding: AddOnCountItemBinding =
            AddOnCountItemBinding.inflate(inflater, parent, false)
        return AddOnCountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddOnCountViewHolder, item: AddOnDishCount) {
        holder.bind(item)
    }

    inner class AddOnCountViewHolder(private val binding: AddOnCountItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Header for the add-on dish list, with the divider and right view hidden. For example,
         * size 3 reads "加价购菜品(3)".
         */
        fun bind(item: AddOnDishCount) {
            binding.countDivider.visibility = View.GONE
            binding.rightView.visibility = View.GONE
            binding.countTitle.text = "加价购菜品" + "(" + item.size + ")"
        }
    }
}
