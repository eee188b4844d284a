/*
 * Feeds an ExpandableListView with a two-level list of category nodes, where each group node is a
 * row and its children are the sub-rows. Callers set the groups and toggle the checkbox and
 * select-all options, and the view methods read those flags on each bind. A click on a group's
 * checkbox or select-all text flips the isSelected flags held on the nodes themselves. It then
 * reports the group position to the listener and redraws the whole list.
 */
package unnamed

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

/**
 * 菜品目录抽象节点列表Adapter
 * Adapter仅有2层，Group，SubGroup
 */
class CategorySelectAdapter<T : CategoryNode> : BaseExpandableListAdapter() {
    companion object {
        /**
         * Both labels are read once, on first use of the class, and shared by every adapter
         * instance.
         */
        private val selectText: String = ResourceUtils.getString(R.string.ng_dish_group_select)
        private val cancelText: String = ResourceUtils.getString(R.string.ng_dish_group_cancel_select)
    }

    /**
     * Both flags take effect only on the next bind, because their setters do not call
     * notifyDataSetChanged.
     */
    private var showCheckbox = false
    private var showSelectAll = false

    /**
     * 所有菜品目录节点，仅有2层，Group，SubGroup
     */
    var groups: List<T> = emptyList()
        private set

    private var onItemCheckedListener: ((Int) -> Unit)? = null

    fun setOnItemCheckedListener(listener: ((Int) -> Unit)?) {
        this.onItemCheckedListener = listener
    }

    /**
     * Keeps the given list reference and redraws; the click handlers and setAllChecked later
     * change the nodes' isSelected flags in place.
     */
    fun setGroups(groups: List<T>) {
        this.groups = groups
        notifyDataSetChanged()
    }

    fun setShowSelectAll(showSelectAll: Boolean) {
        this.showSelectAll = showSelectAll
    }

    fun setShowCheckbox(showCheckbox: Boolean) {
        this.showCheckbox = showCheckbox
    }

    /**
     * Counts sub-groups across all groups, and a null children list counts as 0; e.g. groups with
     * 3, null and 2 children give 5.
     */
    fun getTotalChildCount(): Int {
        return groups.sumBy {
            it.children?.size ?: 0
        }
    }

    /**
     * Counts the groups whose children list CollectionUtils.isEmpty reports as non-empty.
     */
    fun getNonEmptyGroupCount(): Int {
        return groups.count { CollectionUtils.isEmpty(it.children).not() }
    }

    /**
     * 以下系统回掉函数
     */
    override fun getGroup(groupPosition: Int): Any = groups[groupPosition]
    /**
     * With a null children list this returns a new Any instead of a node; getChildrenCount reports
     * 0 for such a group.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any = groups[groupPosition].children?.get(childPosition) ?: Any()
    override fun getGroupId(groupPosition: Int): Long = groups[groupPosition].id
    /**
     * Returns -1 when the group's children list is null.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = groups[groupPosition].children?.get(childPosition)?.id ?: -1L
    /**
     * With stable ids declared false, the list is told not to treat these ids as stable across
     * data changes.
     */
    override fun hasStableIds(): Boolean = false
    override fun areAllItemsEnabled(): Boolean = true
    override fun getGroupCount(): Int = groups.size
    override fun getChildrenCount(groupPosition: Int): Int = groups[groupPosition].children?.size ?: 0
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    /**
     * The group's own flag serves as the current all-selected state. If the group is selected, the
     * group and every child become unselected; otherwise all of them become selected. For example,
     * a selected group with three children ends with the group and all three children unselected.
     * The listener then gets the group position and the whole list redraws.
     */
    private fun onSelectAllClicked(node: CategoryNode, adapter: CategorySelectAdapter<T>, position: Int, view: View) {
        val allSelected = node.isSelected
        node.children?.forEach { it.isSelected = !allSelected }
        node.isSelected = !allSelected
        adapter.onItemCheckedListener?.invoke(position)
        adapter.notifyDataSetChanged()
    }

    /**
     * Flips only the group's own flag, and its children keep their state.
     */
    private fun onGroupCheckClicked(node: CategoryNode, adapter: CategorySelectAdapter<T>, position: Int, view: View) {
        node.isSelected = !node.isSelected
        adapter.onItemCheckedListener?.invoke(position)
        adapter.notifyDataSetChanged()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view: View
        val vh: GroupViewHolder
        // A new row stores its holder in the view tag and a recycled row reads it back, so every
        // field below must be reset on each bind.
        if (convertView == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.ng_dish_category_select_item, parent, false)
            vh = GroupViewHolder(view)
            view.tag = vh
        } else {
            view = convertView
            vh = view.tag as GroupViewHolder
        }
        val node = getGroup(groupPosition) as CategoryNode
        // A group with no children shows no arrow, and its checkbox is always visible (see below),
        // so such a group acts as a selectable leaf.
        val nonEmpty = !node.children.isNullOrEmpty()
        val hasSubTitle = node.isFromOrg
        vh.binding?.title?.text = node.name
        vh.binding?.subtitle?.visibility = if (hasSubTitle) View.VISIBLE else View.GONE
        vh.binding?.icon?.visibility = if (nonEmpty) View.VISIBLE else View.GONE
        vh.binding?.icon?.setImageResource(if (isExpanded) R.drawable.ng_arrow_down else R.drawable.ng_arrow_right)

        // The select-all text appears only for a group with children and only when enabled; it
        // shows the cancel label while the group is selected.
        if (nonEmpty && showSelectAll) {
            vh.binding?.summary?.visibility = View.VISIBLE
            vh.binding?.summary?.text = if (node.isSelected) cancelText else selectText
        } else {
            vh.binding?.summary?.visibility = View.GONE
        }
        // The listener is rebound on every bind, so a recycled row acts on the node currently
        // bound to it.
        vh.binding?.summary?.setOnClickListener {
            this@CategorySelectAdapter.onSelectAllClicked(node, this, groupPosition, it)
        }

        // The checkbox is visible when checkboxes are enabled or when the group has no children;
        // e.g. with showCheckbox false, an empty group still shows it.
        vh.binding?.checkBox?.visibility = if (showCheckbox || !nonEmpty) View.VISIBLE else View.GONE
        vh.binding?.checkBox?.isChecked = node.isSelected
        vh.binding?.checkBox?.setOnClickListener {
            this@CategorySelectAdapter.onGroupCheckClicked(node, this, groupPosition, it)
        }
        // The divider is hidden under an expanded group with children, since its child rows follow
        // directly.
        vh.binding?.divider?.visibility = if (isExpanded && nonEmpty) View.GONE else View.VISIBLE
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view: View
        val vh: ChildViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.ng_dish_sub_category_select_item, parent, false)
            vh = ChildViewHolder(view)
            view.tag = vh
        } else {
            view = convertView
            vh = view.tag as ChildViewHolder
        }
        val node = getChild(groupPosition, childPosition) as CategoryNode
        val hasSubTitle = node.isFromOrg
        vh.binding?.titleText?.text = node.name
        vh.binding?.subtitleText?.visibility = if (hasSubTitle) View.VISIBLE else View.GONE
        // Only the last child of a group draws its divider.
        vh.binding?.divider?.visibility = if (isLastChild) View.VISIBLE else View.GONE
        // The child checkbox only mirrors node.isSelected here; this method sets no click listener on
        // it.
        vh.binding?.selectCheckBox?.isChecked = node.isSelected
        return view
    }

    class ChildViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding = DishSubCategorySelectItemBinding.bind(v)
    }

    class GroupViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding = DishCategorySelectItemBinding.bind(v)
    }

    /**
     * Sets every group and child to the same flag and redraws, without calling the item-checked
     * listener.
     */
    fun setAllChecked(checked: Boolean) {
        this.groups.forEach { group ->
            group.isSelected = checked
            group.children?.forEach { it.isSelected = checked }
        }
        notifyDataSetChanged()
    }
}
