/*
 * Shows banquet categories as a two-level expandable list. Each top-level BanquetClassificationTO
 * is a group row, and the entries of its subCategoryTo are its child rows. Both row kinds inflate
 * the same item binding, and the child holder restyles it with the default typeface and a 50dp
 * left indent. Data arrives only through updateCategories, which replaces the whole list. A click
 * on a group row or a child row is forwarded to onItemClickListener with that row's item.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.view

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R2
import com.sankuai.ngboss.baselibrary.utils.DensityUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.BanquetClassificationItemBinding
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO
import com.sankuai.ngboss.ui.recyclerview.ExpandableAdapter

class BanquetClassificationAdapter : ExpandableAdapter<BanquetClassificationAdapter.GroupViewHolder, BanquetClassificationAdapter.ChildViewHolder>() {

    /**
     * When this is null, row clicks are ignored.
     */
    var onItemClickListener: ((BanquetClassificationTO) -> Unit)? = null

    /**
     * This is the adapter's own list; updateCategories copies elements into it, so later changes
     * to the caller's list do not change the row counts.
     */
    private val categories = ArrayList<BanquetClassificationTO>()

    fun updateCategories(categories: List<BanquetClassificationTO>) {
        this.categories.clear()
        this.categories.addAll(categories)
        // This is a full refresh, because group and child positions index straight into
        // categories.
        notifyDataSetChanged()
    }

    /**
     * Ids are plain positions, so an id follows the slot, not the item, when the list is replaced.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Int {
        return childPosition
    }

    override fun getGroupId(groupPosition: Int): Int {
        return groupPosition
    }

    override fun createGroupViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(BanquetClassificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun bindGroupViewHolder(holder: GroupViewHolder, groupPosition: Int, expanded: Boolean) {
        holder.bind(categories[groupPosition], expanded)
    }

    override fun createChildViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        return ChildViewHolder(BanquetClassificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun bindChildViewHolder(holder: ChildViewHolder, groupPosition: Int, childPosition: Int) {
        // getChildCount reports 0 when subCategoryTo is null, so lookups come from positions
        // inside a non-null list; if the item is still null, the holder is left as it was.
        val item = categories[groupPosition].subCategoryTo?.get(childPosition)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun getChildCount(groupPosition: Int): Int {
        return categories[groupPosition].subCategoryTo?.size ?: 0
    }

    override fun getGroupCount(): Int {
        return categories.size
    }

    inner class GroupViewHolder(private val binding: BanquetClassificationItemBinding) : ExpandableAdapter<GroupViewHolder, ChildViewHolder>.GroupHolder(binding.root) {

        fun bind(item: BanquetClassificationTO, expanded: Boolean) {
            // The indicator's checked state mirrors whether the group is expanded.
            binding.indicatorIV.isChecked = expanded
            binding.item = item
            // A group with no children hides the indicator and takes clicks on itemLL; a group
            // with children shows the indicator and takes clicks on parentRL.
            if (item.subCategoryTo == null || item.subCategoryTo!!.isEmpty()) {
                binding.indicatorIV.visibility = View.GONE
                binding.itemLL.setOnClickListener { onLeafClick(item, it) }
                binding.parentRL.isClickable = false
            } else {
                binding.indicatorIV.visibility = View.VISIBLE
                binding.parentRL.setOnClickListener { onParentClick(item, it) }
                binding.itemLL.isClickable = false
            }
            // Enabled items get the enable tag background; all other items get the sale tag
            // background.
            val tag = if (item.enabled()) R2.drawable.ng_enable_tag_bg else R2.drawable.ng_dish_sale_tag_bg
            binding.enableTag.background = ResourceUtils.getDrawable(tag)
            binding.b()
        }

        /**
         * Leaf clicks and parent clicks both pass the bound item to onItemClickListener.
         */
        private fun onLeafClick(item: BanquetClassificationTO, view: View) {
            onItemClickListener?.invoke(item)
        }

        private fun onParentClick(item: BanquetClassificationTO, view: View) {
            onItemClickListener?.invoke(item)
        }
    }

    inner class ChildViewHolder(private val binding: BanquetClassificationItemBinding) : ExpandableAdapter<GroupViewHolder, ChildViewHolder>.ChildHolder(binding.root) {

        fun bind(item: BanquetClassificationTO) {
            binding.itemLL.setOnClickListener { onChildClick(item, it) }
            binding.item = item
            // Child rows never expand, so their indicator is always hidden.
            binding.indicatorIV.visibility = View.GONE
            binding.dishName.typeface = Typeface.DEFAULT
            // The 50dp indent is converted to pixels and sets the child row inside its group; top,
            // right and bottom padding are zeroed.
            binding.linearParent.setPadding(DensityUtils.dp2px(50f), 0, 0, 0)
            val tag = if (item.enabled()) R2.drawable.ng_enable_tag_bg else R2.drawable.ng_dish_sale_tag_bg
            binding.enableTag.background = ResourceUtils.getDrawable(tag)
            binding.b()
        }

        private fun onChildClick(item: BanquetClassificationTO, view: View) {
            onItemClickListener?.invoke(item)
        }
    }
}
