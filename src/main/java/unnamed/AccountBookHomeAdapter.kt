/*
 * Feeds an expandable list in which each group is one DayBookSummary and each child is one
 * BookDetailTO from that summary's detailList. setCategories replaces the adapter's own copy of
 * the data and refreshes the list. getGroupView and getChildView reuse rows through a holder kept
 * in the view tag, then bind them. The mode field switches the header labels, the amount colouring
 * and the amount text between the view model's default and specific modes. Every row also records
 * its group and child positions under two tag ids.
 */
package unnamed

import com.bumptech.glide.Glide
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO
import com.sankuai.ngboss.mainfeature.accountbook.model.getCategoryAndRuleName
import com.sankuai.ngboss.mainfeature.accountbook.model.getCategoryUrl
import com.sankuai.ngboss.mainfeature.accountbook.model.isOutTime
import com.sankuai.ngboss.mainfeature.accountbook.model.isRefund
import com.sankuai.ngboss.mainfeature.accountbook.model.isSettlementIncome
import com.sankuai.ngboss.mainfeature.accountbook.model.isShared
import com.sankuai.ngboss.mainfeature.accountbook.view.DayBookSummary
import com.sankuai.ngboss.mainfeature.accountbook.view.formatDateLabel
import com.sankuai.ngboss.mainfeature.accountbook.view.formatExpensesText
import com.sankuai.ngboss.mainfeature.accountbook.view.formatIncomeText
import com.sankuai.ngboss.mainfeature.accountbook.view.getAmountText
import com.sankuai.ngboss.mainfeature.accountbook.view.getSignedAmountText
import com.sankuai.ngboss.mainfeature.accountbook.view.setVisible
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookHomeViewModel

/**
 * mode is read only at bind time, so changing it affects rows bound afterwards unless the list is
 * refreshed.
 */
internal class AccountBookHomeAdapter(var mode: Int) : BaseExpandableListAdapter() {
    private val categories = ArrayList<DayBookSummary>()

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call. An empty list leaves no groups.
     */
    fun setCategories(categories: List<DayBookSummary>) {
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = categories.size

    override fun getChildrenCount(groupPosition: Int): Int = categories[groupPosition].detailList.size

    override fun getGroup(groupPosition: Int): Any = categories[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = categories[groupPosition].detailList[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled row already carries its holder in its tag. Only a new row is inflated and
        // tagged.
        return (if (convertView == null) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ng_account_book_home_header, parent, false)!!
            GroupHeadViewHolder(view).also { view.tag = it }
        } else {
            convertView.tag as GroupHeadViewHolder
        }).apply {
            // The shadow is shown only while the group is collapsed.
            binding.shadow.setVisible(!isExpanded)
            bind(category = categories[groupPosition], isExpanded = isExpanded)
            // 子项位置为-1表示分组头
            itemView.setTag(R.id.ng_account_book_group_position, groupPosition)
            itemView.setTag(R.id.ng_account_book_child_position, -1)
        }.itemView
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        return (if (convertView == null) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ng_account_book_home_item, parent, false)!!
            ItemViewHolder(view).also { view.tag = it }
        } else {
            convertView.tag as ItemViewHolder
        }).apply {
            // Only the first child shows the arrow. The divider separates children, and the space
            // appears under the last one instead. For a group of three, children 0 and 1 get
            // dividers and child 2 gets the space.
            binding.arrowView.setVisible(childPosition == 0)
            binding.divider.setVisible(!isLastChild)
            binding.space.setVisible(isLastChild)
            bind(categories[groupPosition].detailList[childPosition])
            // Storing the positions on the view lets code that holds only the view find the group
            // and child it shows.
            itemView.setTag(R.id.ng_account_book_group_position, groupPosition)
            itemView.setTag(R.id.ng_account_book_child_position, childPosition)
        }.itemView
    }


    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    inner class GroupHeadViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val binding = AccountBookHomeHeaderBinding.bind(rootView)
        fun bind(category: DayBookSummary, isExpanded: Boolean) {
            // If mode matches neither value, the two labels keep whatever text the view already
            // had.
            if (mode == AccountBookHomeViewModel.modeDefault()) {
                binding.countView.text = "支"
                binding.timeView.text = "收"
            } else if (mode == AccountBookHomeViewModel.modeSpecific()) {
                binding.countView.text = "流出"
                binding.timeView.text = "流入"
            }
            binding.titleView.text = category.formatDateLabel()
            binding.balanceView.text = category.formatExpensesText()
            binding.subtitleView.text = category.formatIncomeText()
            // The activated state follows expansion, so the icon's drawable can show whether the
            // group is open.
            binding.iconView.isActivated = isExpanded
        }
    }

    inner class ItemViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val binding = AccountBookHomeItemBinding.bind(rootView)

        /**
         * Default-mode colouring uses the brand colour only for settlement income that is not a
         * refund. Everything else gets the title colour.
         */
        private fun applyAmountColor(detail: BookDetailTO) {
            if (detail.isSettlementIncome() && !detail.isRefund()) {
                binding.nameView.setTextColor(itemView.resources.getColor(R.color.NGBrandColor))
            } else {
                binding.nameView.setTextColor(itemView.resources.getColor(R.color.NGTitleColor))
            }
        }

        /**
         * Specific-mode colouring depends only on settlementDirection. Value 1 gets the brand
         * colour and every other value gets the title colour.
         */
        private fun applyDirectionColor(detail: BookDetailTO) {
            if (detail.settlementDirection == 1) {
                binding.nameView.setTextColor(itemView.resources.getColor(R.color.NGBrandColor))
            } else {
                binding.nameView.setTextColor(itemView.resources.getColor(R.color.NGTitleColor))
            }
        }

        fun bind(bookDetailVO: BookDetailTO) {
            if (mode == AccountBookHomeViewModel.modeSpecific()) {
                applyDirectionColor(bookDetailVO)
            } else {
                applyAmountColor(bookDetailVO)
            }
            // The same default icon is shown while the image loads and when loading fails.
            Glide.with(rootView.context)
                    .load(bookDetailVO.getCategoryUrl())
                    .placeholder(R.drawable.ng_default_menu_icon)
                    .error(R.drawable.ng_default_menu_icon)
                    .into(binding.iconView)
            binding.countView.text = bookDetailVO.getCategoryAndRuleName()
            // Each optional view is set to visible or gone on every bind, because a recycled row
            // may still show an earlier item's state.
            if (bookDetailVO.isRefund()) {
                binding.titleView.visibility = View.VISIBLE
            } else {
                binding.titleView.visibility = View.GONE
            }
            if (bookDetailVO.isShared()) {
                binding.priceView.visibility = View.VISIBLE
            } else {
                binding.priceView.visibility = View.GONE
            }
            if (mode == AccountBookHomeViewModel.modeSpecific()) {
                binding.nameView.text = bookDetailVO.getSignedAmountText()
            } else {
                binding.nameView.text = bookDetailVO.getAmountText()
            }
            // The time is put in front only when the entry is not out of time and has a time. For
            // example, hourAndminute "09:30" and checkoutName "Cash" give "09:30 Cash", while an
            // empty time gives just "Cash". Null values become empty strings.
            if (bookDetailVO.isOutTime() || TextUtils.isEmpty(bookDetailVO.hourAndminute)) {
                binding.statusView.text = bookDetailVO.checkoutName.orEmpty()
            } else {
                binding.statusView.text = bookDetailVO.hourAndminute.orEmpty() + " " + bookDetailVO.checkoutName.orEmpty()
            }
            binding.subtitleView.text = bookDetailVO.remark
            binding.subtitleView.setVisible(!bookDetailVO.remark.isNullOrBlank())
            // The audit tag depends on the merchant currently held by RuntimeEnv, not only on the
            // entry. With no merchant, or a merchant that is not a chain, the tag is hidden.
            val currentMerchant = RuntimeEnv.getInstance().currentMerchant
            if (currentMerchant != null && currentMerchant.isChainPoi) {
                // 连锁门店下，记账类型为1且审核状态不为-1时展示审核标签
                val auditStatus = bookDetailVO.auditStatus
                if(auditStatus != -1 && bookDetailVO.bookkeepingType == 1){
                    binding.tagView.visibility = View.VISIBLE
                    // Status 1 selects the first label and colour. Any other status except -1,
                    // such as 0, selects the second.
                    if(bookDetailVO.auditStatus == 1){
                        binding.tagView.text = "已审核"
                        binding.tagView.setTextColor(Color.parseColor("#00A85A"))
                    }else{
                        binding.tagView.text = "未审核"
                        binding.tagView.setTextColor(Color.parseColor("#FF2727"))
                    }
                }else{
                    binding.tagView.visibility = View.GONE
                }
            } else {
                binding.tagView.visibility = View.GONE
            }
        }
    }
}
