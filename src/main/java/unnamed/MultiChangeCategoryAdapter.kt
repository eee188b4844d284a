/*
 * Backs an expandable list of dish categories: groups are the top-level categories and children
 * are each category's subCategoryDto. Selection is a list of long values that toggleSelection adds
 * or removes. The views read those values as ExpandableListView packed positions: a group value
 * checks a group row, and a child value checks the child at that group and child index. Each
 * change calls notifyDataSetChanged so the visible rows redraw.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO

class MultiChangeCategoryAdapter : BaseExpandableListAdapter() {

    /**
     * setCategories copies the items in, so later changes to the caller's list do not show here.
     */
    private val categories = ArrayList<DishCategoryTO>()

    private var selectedIds = ArrayList<Long>()

    fun setCategories(categories: List<DishCategoryTO>) {
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }

    /**
     * A value already present is removed and an absent one is appended, so each value appears at
     * most once.
     */
    fun toggleSelection(id: Long) {
        for (selectedId in selectedIds) {
            if (selectedId == id) {
                // Returning right after the removal ends the loop before the iterator advances
                // again.
                selectedIds.remove(selectedId)
                notifyDataSetChanged()
                return
            }
        }

        selectedIds.add(id)
        notifyDataSetChanged()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View
        val holder: ChildViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ng_dish_sub_category_select_item, parent, false)
            holder = ChildViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ChildViewHolder
        }
        val item = getChild(groupPosition, childPosition) as DishCategoryTO
        holder.binding.titleText.text = item.categoryName
        holder.binding.subtitleText.visibility = if (item.isFormOrg()) View.VISIBLE else View.GONE
        // Only the last child shows its divider, which pairs with the group hiding its own divider
        // while expanded.
        holder.binding.divider.visibility = if (isLastChild) View.VISIBLE else View.GONE

        // The checkbox is reset before the scan because a recycled view keeps its old checked
        // state.
        holder.binding.selectCheckBox.isChecked = false
        for (selectedId in selectedIds) {
            // For example, a value from ExpandableListView.getPackedPositionForChild(2, 3) checks
            // only the row at group 2, child 3; group values never match here.
            if (ExpandableListView.getPackedPositionType(selectedId)
                == ExpandableListView.PACKED_POSITION_TYPE_CHILD
                        && ExpandableListView.getPackedPositionGroup(selectedId) == groupPosition
                && ExpandableListView.getPackedPositionChild(selectedId) == childPosition) {
                holder.binding.selectCheckBox.isChecked = true
                break
            }
        }

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val category = categories[groupPosition]
        val list = category.subCategoryDto
        var subCount = 0
        // A null sub-category list counts as zero children.
        list?.run {
            subCount = list.size
        }
        return subCount
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View
        val holder: GroupViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ng_dish_category_select_item, parent, false)
            holder = GroupViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as GroupViewHolder
        }
        val item = getGroup(groupPosition) as DishCategoryTO
        // Groups with sub-categories get an arrow and no checkbox, so only leaf groups show a
        // checked state.
        val hasSubCategory = item.hasSubCategory()
        holder.binding.icon.visibility = if (hasSubCategory) View.VISIBLE else View.GONE
        if (hasSubCategory) {
            if (isExpanded) {
                holder.binding.icon.setImageResource(R.drawable.ng_arrow_down)
            } else {
                holder.binding.icon.setImageResource(R.drawable.ng_arrow_right)
            }
        }
        holder.binding.title.text = item.categoryName
        holder.binding.subtitle.visibility =  if (item.isFormOrg()) View.VISIBLE else View.GONE
        holder.binding.checkBox.visibility = if (hasSubCategory) View.GONE else View.VISIBLE
        // The divider is hidden under an expanded group with children, so the last child's divider
        // closes the block.
        holder.binding.divider.visibility = if (isExpanded && hasSubCategory) View.GONE else View.VISIBLE

        holder.binding.checkBox.isChecked = false
        // Group values match on group index alone, so a child value in the same group does not
        // check the group.
        for (selectedId in selectedIds) {
            if (ExpandableListView.getPackedPositionType(selectedId)
                == ExpandableListView.PACKED_POSITION_TYPE_GROUP
                && ExpandableListView.getPackedPositionGroup(selectedId) == groupPosition) {
                holder.binding.checkBox.isChecked = true
                break
            }
        }

        return view
    }

    fun getSelectedIds(): ArrayList<Long> {
        // Returns the live list, so callers see later toggles, and any change they make skips the
        // redraw.
        return selectedIds
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return categories[groupPosition].subCategoryDto[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The !! throws if categoryId is null; getGroupId below behaves the same way.
        return categories[groupPosition].subCategoryDto[childPosition].categoryId!!
    }

    override fun getGroup(groupPosition: Int): Any {
        return categories[groupPosition]
    }

    override fun getGroupCount(): Int {
        return categories.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return categories[groupPosition].categoryId!!
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DishSubCategorySelectItemBinding.bind(itemView)
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DishCategorySelectItemBinding.bind(itemView)
    }
}
