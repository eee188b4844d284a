/*
 * Feeds a two-level expandable list of discount categories. Each entry in items is a group row,
 * and its subCategoryDto list, when not empty, supplies that group's child rows. Rows are inflated
 * once, reused through a holder kept in the view tag, and rebound from items on every call.
 * Tapping a rate opens a CategoryDiscountDialog whose confirm callback writes the new rate into
 * both the bound view and items, then hides the keyboard through mFragment. Every removal goes
 * through removeCategory, which edits items, redraws the list and hands the result to
 * mFragment.setSelectedCategories.
 */
package unnamed

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils.isCollectionEmpty
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountDialog
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountItemVO

class CategoryListAdapter() : BaseExpandableListAdapter() {
    /**
     * Replaces all groups with the given entries and redraws. A null list is ignored and the
     * current groups stay.
     */
    fun setCategories(list: java.util.ArrayList<CategoryDiscountItemVO>?) {
        if (list == null) return
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Must be set through the fragment constructor before any dialog is confirmed or
     * removeCategory runs, because those read its activity and context or call
     * setSelectedCategories. The no-argument constructor leaves it uninitialised.
     */
    lateinit var mFragment: PromotionCategoryDiscountFragment

    constructor(fragment: PromotionCategoryDiscountFragment) : this() {
        this.mFragment = fragment
    }

    /**
     * Group rows in display order. groupPosition indexes straight into this list, and
     * childPosition indexes into that group's subCategoryDto.
     */
    val items: ArrayList<CategoryDiscountItemVO> = ArrayList<CategoryDiscountItemVO>()
    fun setIconArrow(icon: ImageView, isExpanded: Boolean) {
        if (isExpanded) {
            icon.setImageResource(DrawableRes3.ng_link_arrow_up)
        } else {
            icon.setImageResource(DrawableRes3.ng_link_arrow_down)
        }
    }

    /**
     * Precondition: the group has a non-null subCategoryDto and childPosition is below its size.
     * getChildrenCount reports 0 for any other group.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return items[groupPosition].subCategoryDto!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Child ids are the categoryId of the child entry, but hasStableIds returns false.
        return items[groupPosition].subCategoryDto!![childPosition].categoryId
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var convertView = convertView
        val viewHolder: ChildViewHolder
        // Inflates and binds only when there is no recycled row. A recycled row carries its
        // ChildViewHolder in the tag, so the cast expects the view to have come from this method.
        if (convertView == null) {
            convertView =
                LayoutInflater.from(parent?.context).inflate(LayoutRes4.ng_promotion_category_second_item, parent, false)
            viewHolder = ChildViewHolder(convertView)
            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ChildViewHolder
        }
        // Looked up fresh on each bind, because a recycled row may have shown a different child
        // before.
        val vo = items[groupPosition].subCategoryDto?.get(childPosition)

        viewHolder.binding.subtitleView.setText(vo?.categoryName)
        // An empty or missing rate shows the default-rate text in the disabled colour, and a set
        // rate shows the value in the title colour. Both branches set the colour because a
        // recycled row may still carry the other one.
        if (StringUtils2.isEmpty(vo?.discountRate)) {
            viewHolder.binding.valueView
                .setText(ResourceUtils3.getString3(StringRes3.ng_promotion_category_discount_default_rate))
            viewHolder.binding.valueView.setTextColor(ResourceUtils3.getColor2(ColorRes2.NGDisableTextColor))
        } else {
            viewHolder.binding.valueView.setText(vo?.discountRate)
            viewHolder.binding.valueView.setTextColor(ResourceUtils3.getColor2(ColorRes2.NGTitleColor))
        }
        // The listeners capture this row's child, holder and positions. They are replaced on every
        // bind, so a recycled row always acts on the child it currently shows.
        val vo1 = vo
        val l = this
        val a2 = viewHolder
        viewHolder.binding.valueView.setOnClickListener(View.OnClickListener { view ->
            showSubCategoryDiscountDialog(
                vo1,
                l,
                a2,
                groupPosition,
                childPosition,
                view
            )
        })
        viewHolder.binding.iconView.setOnClickListener(View.OnClickListener { view ->
            onRemoveItemClick(l, vo1, view)
        })
        return convertView
    }

    /**
     * Opens the rate dialog for one child. On confirm, the rate is written straight into the bound
     * row and into items[i].subCategoryDto[i1] without notifyDataSetChanged, so only this row
     * changes on screen. i and i1 are the positions captured at bind time. vo must be non-null,
     * because its name fills the message.
     */
    private fun showSubCategoryDiscountDialog(
        vo: CategoryDiscountItemVO?,
        l: CategoryListAdapter,
        viewHolder: ChildViewHolder,
        i: Int,
        i1: Int,
        view: View?
    ) {
        CategoryDiscountDialog.Builder()
            .setTitle(ResourceUtils3.getString3(StringRes3.ng_promotion_category_discount_full))
            .setMessage(
                ResourceUtils3.getFormattedString(
                    StringRes3.ng_promotion_category_discount_all_sub_category,
                    vo!!.categoryName
                )
            )
            .setConfirmText(ResourceUtils3.getString3(StringRes3.ng_confirm_text))
            .setCancelText(ResourceUtils3.getString3(StringRes3.ng_cancel_text))
            .withCancelListener({ dialog: Dialog ->
                this.dismissItemDialog(
                    dialog
                )
            })
            .withConfirmListener(object : CategoryDiscountDialog.ConfirmClickListener {
                override fun onConfirm(discountRate: String, dialog: Dialog) {
                    viewHolder.binding.valueView.setText(discountRate)
                    viewHolder.binding.valueView.setTextColor(ResourceUtils3.getColor2(ColorRes2.NGTitleColor))
                    val subCategoryDto = l.items[i].subCategoryDto
                    subCategoryDto!![i1].discountRate = discountRate
                    dialog.dismiss()
                    //隐藏键盘
                    NgKeyboardUtils.hideSoftInput(l.mFragment.activity!!)
                }
            })
            .create(l.mFragment.context!!).show()
    }

    /**
     * Cancel only closes the dialog, so the stored rate stays unchanged.
     */
    private fun dismissItemDialog(dialog: Dialog) {
        dialog?.dismiss()
    }

    /**
     * A fast repeated tap is ignored, so one tap triggers at most one removal. Otherwise the child
     * is removed by id through removeCategory with isGroup false.
     */
    private fun onRemoveItemClick(l: CategoryListAdapter, vo: CategoryDiscountItemVO?, view: View?) {
        if (ClickGuard.isFastClick()) return
        l.removeCategory(vo!!, false)
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A null or empty subCategoryDto counts as no children, which also makes getGroupView draw
        // the group as a single rate row.
        return if (isCollectionEmpty(items[groupPosition].subCategoryDto)) 0 else items[groupPosition].subCategoryDto!!.size
    }

    override fun getGroup(groupPosition: Int): Any? {
        return items[groupPosition]
    }

    override fun getGroupCount(): Int {
        return items.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return items[groupPosition].categoryId
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var convertView = convertView
        val holder: GroupViewHolder
        if (convertView == null) {
            convertView =
                LayoutInflater.from(parent?.context).inflate(LayoutRes4.ng_promotion_category_first_item, parent, false)
            holder = GroupViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as GroupViewHolder
        }
        val vo = items[groupPosition]
        // A group without children is edited as a single category: its own rate shows in the
        // container, and tapping the container edits vo.discountRate. A group with children hides
        // the container and shows the title and expand arrow instead, and tapping the title sets
        // one rate for all its children. Every visibility is set in both branches, because the
        // holder may be recycled from the other kind of group.
        if (isCollectionEmpty(vo.subCategoryDto)) {
            holder.binding.ngPromotionCategoryIcon.visibility = View.GONE
            holder.binding.titleView.visibility = View.GONE
            holder.binding.container.visibility = View.VISIBLE
            if (StringUtils2.isEmpty(vo.discountRate)) {
                holder.binding.countView
                    .setText(ResourceUtils3.getString3(StringRes3.ng_promotion_category_discount_default_rate))
                holder.binding.countView.setTextColor(ResourceUtils3.getColor2(ColorRes2.NGDisableTextColor))
            } else {
                holder.binding.countView.setText(vo.discountRate)
                holder.binding.countView.setTextColor(ResourceUtils3.getColor2(ColorRes2.NGTitleColor))
            }
            holder.binding.subtitleView.setText(vo.categoryName)
            val l = this
            holder.binding.container.setOnClickListener(View.OnClickListener { view ->
                showGroupDiscountDialog(
                    vo,
                    l,
                    holder,
                    groupPosition,
                    view
                )
            })
            // For a group without children, the remove icon drops the group by id.
            holder.binding.iconView.setOnClickListener(View.OnClickListener { view ->
                onGroupRemoveClick(l, vo, view)
            })
        } else {
            holder.binding.ngPromotionCategoryIcon.visibility = View.VISIBLE
            holder.binding.titleView.visibility = View.VISIBLE
            holder.binding.container.visibility = View.GONE
            holder.binding.subtitleView.setText(vo.categoryName)
            val l = this
            holder.binding.titleView.setOnClickListener(View.OnClickListener { view ->
                showAllSubDiscountDialog(vo, l, groupPosition, view)
            })
            val view = holder.binding.ngPromotionCategoryIcon
            setIconArrow(view, isExpanded)
            // Here the remove icon calls removeCategory with isGroup false. That still removes the
            // group when its categoryId matches, and it also checks every group's children for the
            // same id.
            holder.binding.iconView.setOnClickListener(View.OnClickListener { view1 ->
                onRemoveSubClick(l, vo, view1)
            })
        }
        return convertView
    }

    /**
     * Follows the same dialog flow as the child dialog. The confirmed rate is stored on the group
     * entry items[i] and shown in countView, without a full redraw.
     */
    private fun showGroupDiscountDialog(
        vo: CategoryDiscountItemVO,
        l: CategoryListAdapter,
        holder: GroupViewHolder,
        i: Int,
        view: View?
    ) {
        CategoryDiscountDialog.Builder()
            .setTitle(ResourceUtils3.getString3(StringRes3.ng_promotion_category_discount_full))
            .setMessage(
                ResourceUtils3.getFormattedString(
                    StringRes3.ng_promotion_category_discount_all_sub_category,
                    vo.categoryName
                )
            )
            .setConfirmText(ResourceUtils3.getString3(StringRes3.ng_confirm_text))
            .setCancelText(ResourceUtils3.getString3(StringRes3.ng_cancel_text))
            .withCancelListener({ dialog: Dialog ->
                this.dismissGroupDialog(
                    dialog
                )
            })
            .withConfirmListener(object : CategoryDiscountDialog.ConfirmClickListener {
                override fun onConfirm(discountRate: String, dialog: Dialog) {
                    holder.binding.countView.text = discountRate
                    holder.binding.countView.setTextColor(ResourceUtils3.getColor2(ColorRes2.NGTitleColor))
                    l.items[i].discountRate = discountRate
                    dialog.dismiss()
                    //隐藏键盘
                    NgKeyboardUtils.hideSoftInput(l.mFragment.activity!!)
                }
            })
            .create(l.mFragment.context!!).show()
    }

    private fun dismissGroupDialog(dialog: Dialog) {
        dialog?.dismiss()
    }

    private fun onGroupRemoveClick(l: CategoryListAdapter, vo: CategoryDiscountItemVO, view: View) {
        if (ClickGuard.isFastClick()) return
        l.removeCategory(vo, true)
    }

    /**
     * Applies one confirmed rate to every child of group i. The child rows are not held here, so
     * notifyDataSetChanged makes the list rebind them from the updated items. For example, a group
     * with three children shows the same rate on all three after confirm.
     */
    private fun showAllSubDiscountDialog(vo: CategoryDiscountItemVO, l: CategoryListAdapter, i: Int, view: View) {
        CategoryDiscountDialog.Builder()
            .setTitle(ResourceUtils3.getString3(StringRes3.ng_promotion_category_discount_full))
            .setMessage(
                ResourceUtils3.getFormattedString(
                    StringRes3.ng_promotion_category_discount_all_sub_category,
                    vo.categoryName
                )
            )
            .setConfirmText(ResourceUtils3.getString3(StringRes3.ng_confirm_text))
            .setCancelText(ResourceUtils3.getString3(StringRes3.ng_cancel_text))
            .withCancelListener({ dialog: Dialog ->
                this.dismissAllDialog(
                    dialog
                )
            })
            .withConfirmListener(object : CategoryDiscountDialog.ConfirmClickListener {
                override fun onConfirm(discountRate: String, dialog: Dialog) {
                    // The non-null assertion relies on this dialog being opened only from groups
                    // whose subCategoryDto is not empty.
                    for (i1 in l.items[i].subCategoryDto!!) {
                        i1.discountRate = discountRate
                    }
                    l.notifyDataSetChanged()
                    dialog.dismiss()
                    //隐藏键盘
                    NgKeyboardUtils.hideSoftInput(l.mFragment.activity!!)
                }
            })
            .create(l.mFragment.context!!).show()
    }

    private fun dismissAllDialog(dialog: Dialog) {
        dialog?.dismiss()
    }

    private fun onRemoveSubClick(l: CategoryListAdapter, vo: CategoryDiscountItemVO, view: View) {
        if (ClickGuard.isFastClick()) return
        l.removeCategory(vo, false)
    }

    /**
     * With isGroup true, this drops every group whose categoryId equals category's. With isGroup
     * false, it drops matching groups too, and it also searches every group's children. A matching
     * child is removed from its group unless it is the group's last child, in which case the whole
     * group is removed.
     */
    fun removeCategory(category: CategoryDiscountItemVO, isGroup: Boolean) {
        if (isGroup) {
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val vo = iterator.next()
                if (category.categoryId == vo.categoryId) {
                    iterator.remove()
                }
            }
        } else {
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val vo = iterator.next()
                if (vo.categoryId == category.categoryId) {
                    iterator.remove()
                }
                if (!isCollectionEmpty(vo.subCategoryDto)) {
                    val iterator1 = vo.subCategoryDto!!.iterator()
                    while (iterator1.hasNext()) {
                        val o1 = iterator1.next()
                        if (o1.categoryId == category.categoryId) {
                            // 只剩最后一个子分类时，移除整个父分类
                            if (vo.subCategoryDto!!.size <= 1) {
                                iterator.remove()
                            } else {
                                iterator1.remove()
                            }
                        }
                    }
                }
            }
        }
        // Rebuilds items from a copy holding the same entries in the same order, then redraws. The
        // fragment receives the live items list itself, not a copy.
        val list: ArrayList<CategoryDiscountItemVO> = ArrayList()
        list.addAll(items)
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        mFragment.setSelectedCategories(items)
    }

    /**
     * Returns false, so the categoryId values from getGroupId and getChildId are not declared
     * stable across data changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Holds the view binding for a group row. RecyclerView.ViewHolder only wraps itemView here,
     * because this adapter keeps the holder in the view tag itself.
     */
    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: PromotionCategoryFirstItemBinding

        init {
            binding = PromotionCategoryFirstItemBinding.bind(itemView)
        }
    }

    /**
     * Holds the view binding for a child row and is stored in the row's tag the same way as the
     * group holder.
     */
    class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: PromotionCategorySecondItemBinding

        init {
            binding = PromotionCategorySecondItemBinding.bind(itemView)
        }
    }
}
