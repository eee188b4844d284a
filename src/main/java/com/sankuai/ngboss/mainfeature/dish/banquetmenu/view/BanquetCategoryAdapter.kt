/*
 * Binds each banquet menu category to a second-category row. onCreateViewHolder inflates the row
 * binding. onBindViewHolder pushes the item into that binding and shows the sort text only when
 * the category holds more than one banquet. It also wires the sort text's click to the adapter's
 * onCategoryClick callback.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import unnamed.SecondCategoryItemBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuCategoryTO
import me.drakeet.multitype.ItemViewBinder

class BanquetCategoryAdapter : ItemViewBinder<BanquetMenuCategoryTO, BanquetCategoryAdapter.CategoryViewHolder>() {

    private var onCategoryClick: ((BanquetMenuCategoryTO) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CategoryViewHolder {
        val binding = SecondCategoryItemBinding.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, item: BanquetMenuCategoryTO) {
        holder.binding.setCategory(item)
        // A null or one-item banquetList gives INVISIBLE rather than GONE, so the row keeps the
        // sort text's space.
        val sortVisibility = if ((item.banquetList?.size ?: 0) > 1) View.VISIBLE else View.INVISIBLE
        holder.binding.sortText.setVisibility(sortVisibility)
        holder.bind(item)
        // Applies the new category to the views now instead of on the next frame, so a recycled
        // row never shows the old item.
        holder.binding.executePendingBindings()
    }

    fun getOnCategoryClick(): ((BanquetMenuCategoryTO) -> Unit)? = onCategoryClick

    fun setOnCategoryClick(listener: ((BanquetMenuCategoryTO) -> Unit)?) {
        onCategoryClick = listener
    }

    inner class CategoryViewHolder(val binding: SecondCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BanquetMenuCategoryTO) {
            // The inner holder reads onCategoryClick when the click happens, so a callback set
            // after binding still fires; while it is null the click does nothing.
            binding.sortText.setOnClickListener { view ->
                onCategoryClick?.invoke(item)
            }
        }
    }
}
