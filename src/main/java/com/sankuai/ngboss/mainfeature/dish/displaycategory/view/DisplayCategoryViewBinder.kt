/*
 * Binds a DisplayCategory header item. It shows the related-spu count and hides the header
 * container when that count is zero. The view holder routes taps to four callbacks that the owner
 * assigns. It also drives a two-label level selector, which writes the chosen level back into the
 * adapter item and swaps between the parent row and the label container. bindCategory then sets
 * the selector and rows from the item's state using DisplayCategoryDetailUtil.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.DisplayCategoryHeaderItemBinding
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailUtil
import me.drakeet.multitype.ItemViewBinder

class DisplayCategoryViewBinder : ItemViewBinder<DisplayCategoryDetailTO.DisplayCategory, DisplayCategoryViewBinder.CategoryViewHolder>() {

    /**
     * All four callbacks are nullable, and a tap does nothing while its callback is unset.
     * onRelSpuClick and onSelectChange pass the first and second state of the tapped view.
     */
    var onCategoryClick: (() -> Unit)? = null
    var onParentClick: (() -> Unit)? = null
    var onRelSpuClick: ((Boolean, Boolean) -> Unit)? = null
    var onSelectChange: ((Boolean, Boolean) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CategoryViewHolder {
        val binding = DisplayCategoryHeaderItemBinding.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, item: DisplayCategoryDetailTO.DisplayCategory) {
        with(holder.mBinding) {
            displayCategory = item
            // This flushes the binding immediately, so the variable is applied to the views before
            // the manual assignments below.
            executePendingBindings()
            sortText.text = "已关联菜品 (${item.relSpuCount})"
            // For example, a relSpuCount of 0 gives GONE and a count of 3 gives VISIBLE.
            headerContainer.visibility = if (item.relSpuCount!! > 0) View.VISIBLE else View.GONE
        }
        holder.bindCategory(item)
    }

    /**
     * The holder is an inner class so it can reach the binder's callbacks and adapter.
     */
    inner class CategoryViewHolder(val mBinding: DisplayCategoryHeaderItemBinding) : RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        override fun onClick(v: View) {
            onCategoryClick?.invoke()
        }

        init {
            // Making it non-recyclable stops view state changed by label clicks from being carried
            // over to another item.
            setIsRecyclable(false)
            mBinding.run {
                // A tap on countText goes through onClick to onCategoryClick.
                countText.setOnClickListener { this@CategoryViewHolder.onClick(it) }
                dishCategoryParent.setOnClickListener { onParentClick?.invoke() }
                coverImage.setOnClickListener { onRelSpuClick?.invoke(coverImage.firstState(), coverImage.secondState()) }
                imageTwo.setOnClickListener { onSelectChange?.invoke(imageTwo.firstState(), imageTwo.secondState()) }
                labelsView.setLabels(listOf("一级分类", "二级分类"))
                // The first label is selected by default, which matches the hidden parent row set
                // at the end of init.
                labelsView.setSelects(0)
                // The click updates the bound item in place via adapterPosition. getOrNull returns
                // null for NO_POSITION (-1) or a stale index, and in that case only the views
                // change.
                labelsView.setOnLabelClickListener { tv, data, pos ->
                    // Label 0 stands for level 1, any other label for level 2
                    (adapter.items.getOrNull(adapterPosition) as? DisplayCategoryDetailTO.DisplayCategory)?.let { it.level = if(pos == 0) 1 else 2 }
                    if (pos == 0) {
                        dishCategoryParent.visibility = View.GONE
                        dishCategoryParentDivider.visibility = View.GONE
                        labelContainer.visibility = View.VISIBLE
                    } else {
                        dishCategoryParent.visibility = View.VISIBLE
                        dishCategoryParentDivider.visibility = View.VISIBLE
                        labelContainer.visibility = View.GONE
                    }
                }
                dishCategoryParent.visibility = View.GONE
            }
        }

        /**
         * A top-level item gets the label 0 layout and an item with a parent gets the label 1
         * layout. An item that is neither keeps the state left by init or by an earlier label
         * click.
         */
        fun bindCategory(item: DisplayCategoryDetailTO.DisplayCategory) {
            if (DisplayCategoryDetailUtil.isTopLevel(item)) {
                with(mBinding) {
                    labelsView.setSelects(0)
                    dishCategoryParent.visible = false
                    dishCategoryParent.text = ""
                    dishCategoryParentDivider.visible = false
                    labelContainer.visibility = View.VISIBLE
                }
            } else if (DisplayCategoryDetailUtil.hasParent(item)) {
                with(mBinding) {
                    labelsView.setSelects(1)
                    dishCategoryParent.visible = true
                    // A null parentName shows as empty text.
                    dishCategoryParent.text = item.parentName?: ""
                    dishCategoryParentDivider.visible = true
                    labelContainer.visibility = View.GONE
                }
            }
        }
    }
}
