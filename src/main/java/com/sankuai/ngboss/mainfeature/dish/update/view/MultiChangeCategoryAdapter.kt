/*
 * Adapts a two-level category list to an ExpandableListView, with categories as groups and their
 * sub-categories as children. Check marks are kept as ExpandableListView packed positions in one
 * list that mixes group and child entries. Callers supply data through setCategories and flip
 * marks through toggleCheckedPosition. Both calls notify the list so every visible row rebinds.
 * Each view getter reuses convertView through a holder kept in its tag, resets the checkbox, then
 * scans the packed positions for a match on type, group and, for children, child index. Marks are
 * stored by position rather than by category id, so they keep pointing at the same indices when
 * setCategories swaps the list.
 */
package com.sankuai.ngboss.mainfeature.dish.update.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.databinding.CategoryChildItemBinding
import com.sankuai.ngboss.databinding.CategoryGroupItemBinding
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO

class MultiChangeCategoryAdapter : BaseExpandableListAdapter() {
    /**
     * The adapter's own copy of the top-level categories; children come from each entry's
     * subCategoryDto.
     */
    private val categories = ArrayList<DishCategoryTO>()
    /**
     * Packed positions as built by ExpandableListView, for example getPackedPositionForGroup(2)
     * for the third group; group and child entries share this list.
     */
    private var checkedPackedPositions = ArrayList<Long>()

    /**
     * Removes the first equal entry and notifies, or adds the position if none matches. Returning
     * right after the removal stops the loop from going on over a changed list, and a position is
     * never added twice through this method.
     */
    fun toggleCheckedPosition(position: Long) {
        checkedPackedPositions.forEach {
            if (it == position) {
                checkedPackedPositions.remove(it)
                notifyDataSetChanged()
                return
            }
        }
        checkedPackedPositions.add(position)
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes to it alter the check marks.
     */
    fun getCheckedPackedPositions() = checkedPackedPositions

    /**
     * Copies the elements, so later edits to the caller's list do not show until this is called
     * again.
     */
    fun setCategories(categories: List<DishCategoryTO>) {
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = categories.size

    /**
     * A null sub-category list counts as zero children, so getChild is not asked for that group.
     */
    override fun getChildrenCount(groupPosition: Int): Int = categories[groupPosition].subCategoryDto?.size ?: 0

    override fun getGroup(groupPosition: Int): Any = categories[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        categories[groupPosition].subCategoryDto[childPosition]

    /**
     * The !! throws if a category has no id.
     */
    override fun getGroupId(groupPosition: Int): Long = categories[groupPosition].categoryId!!

    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        categories[groupPosition].subCategoryDto[childPosition].categoryId!!

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val holder: GroupViewHolder
        var convertView = convertView
        // New rows store their holder in the tag so recycled rows skip the inflate and bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context)
                .inflate(R.layout.ng_dish_category_select_item, parent, false)
            holder = GroupViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as GroupViewHolder
        }
        val category = getGroup(groupPosition) as DishCategoryTO
        // A group with sub-categories gets an arrow and no checkbox; only leaf groups can be
        // checked themselves.
        val hasChild = category.hasSubCategory()
        holder.binding.groupArrow.visibility = if (hasChild) View.VISIBLE else View.GONE
        if (hasChild) {
            if (isExpanded) {
                holder.binding.groupArrow.setImageResource(R.drawable.ng_arrow_down)
            } else {
                holder.binding.groupArrow.setImageResource(R.drawable.ng_arrow_right)
            }
        }
        holder.binding.groupName.text = category.categoryName
        holder.binding.formTag.visibility = if (category.isFormOrg()) View.VISIBLE else View.GONE
        holder.binding.groupSelect.visibility = if (hasChild) View.GONE else View.VISIBLE
        // The divider is hidden only for an expanded group that has children; the last child then
        // draws the closing divider.
        holder.binding.groupDivider.visibility = if (!isExpanded || !hasChild) View.VISIBLE else View.GONE
        // Reset first because a recycled row still carries the previous row's check state.
        holder.binding.groupSelect.isChecked = false
        // Only group-type entries count here. For example, a child entry packed with group 3 never
        // checks group 3's own box.
        checkedPackedPositions.forEach {
            if (ExpandableListView.getPackedPositionType(it) == ExpandableListView.PACKED_POSITION_TYPE_GROUP && ExpandableListView.getPackedPositionGroup(
                    it
                ) == groupPosition
            ) {
                holder.binding.groupSelect.isChecked = true
                return@forEach
            }
        }
        return convertView
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val holder: ChildViewHolder
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context)
                .inflate(R.layout.ng_dish_sub_category_select_item, parent, false)
            holder = ChildViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ChildViewHolder
        }
        val category = getChild(groupPosition, childPosition) as DishCategoryTO
        holder.binding.subCategoryName.text = category.categoryName
        holder.binding.subCategoryFormTag.visibility = if (category.isFormOrg()) View.VISIBLE else View.GONE
        // The divider under the last child closes off the expanded block.
        holder.binding.subCategoryDivider.visibility = if (isLastChild) View.VISIBLE else View.GONE
        // Reset for the same recycling reason as group rows.
        holder.binding.subCategorySelect.isChecked = false
        checkedPackedPositions.forEach {
            // The type, the group and the child index must all match; a group entry with the same
            // group index does not check a child.
            if (ExpandableListView.getPackedPositionType(it) == ExpandableListView.PACKED_POSITION_TYPE_CHILD && ExpandableListView.getPackedPositionGroup(
                    it
                ) == groupPosition && ExpandableListView.getPackedPositionChild(it) == childPosition
            ) {
                holder.binding.subCategorySelect.isChecked = true
                return@forEach
            }
        }
        return convertView
    }

    /**
     * Children report as selectable so that clicks on them reach the list's child-click handling.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun areAllItemsEnabled(): Boolean = true

    /**
     * Used only to hold the row binding inside the view's tag; the list never treats it as a
     * RecyclerView holder.
     */
    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: CategoryGroupItemBinding = CategoryGroupItemBinding.bind(itemView)
    }

    class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: CategoryChildItemBinding = CategoryChildItemBinding.bind(itemView)
    }
}
