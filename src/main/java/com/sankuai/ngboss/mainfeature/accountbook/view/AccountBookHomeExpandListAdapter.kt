/*
 * Feeds an expandable list in which each group is one DayBookSummary and each child is one
 * BookDetailTO from that summary's detailList. setCategories replaces the whole backing list and
 * redraws, and every position-based method indexes into that list, so positions are valid only
 * against the latest list. Both view methods reuse convertView through a holder stored in
 * view.tag. They bind the data and record the group and child positions under keyed tags, so code
 * holding only a row view can read back which entry it shows. loanType decides how amounts,
 * colours and time text are rendered in the holders.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.databinding.HomeHeaderBinding
import com.sankuai.ngboss.databinding.HomeItemBinding
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO
import com.sankuai.ngboss.mainfeature.accountbook.model.getCategoryAndRuleName
import com.sankuai.ngboss.mainfeature.accountbook.model.getCategoryUrl
import com.sankuai.ngboss.mainfeature.accountbook.model.isIncomeBookkeeping
import com.sankuai.ngboss.mainfeature.accountbook.model.isRefund
import com.sankuai.ngboss.mainfeature.accountbook.model.isSettlementIncome
import com.sankuai.ngboss.mainfeature.accountbook.model.isShared
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookHomeViewModel

/**
 * loanType is read on every bind, so changing it affects only rows drawn afterwards.
 */
class AccountBookHomeExpandListAdapter(var loanType: Int) :
    BaseExpandableListAdapter() {
    /**
     * The adapter's own list; groups and children are always read from here, never from the
     * caller's list.
     */
    private val categories = mutableListOf<DayBookSummary>()

    @SuppressLint("NotifyDataSetChanged")
    fun setCategories(categories: List<DayBookSummary>) {
        // Clearing before adding makes this a full replace; passing an empty list leaves zero
        // groups.
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged();
    }

    override fun getGroup(groupPosition: Int): Any {
        return categories[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return categories[groupPosition].detailList[childPosition]
    }

    /**
     * Ids are positions, so after setCategories the same id can belong to a different day.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }


    /**
     * Only the child index is used, so children in different groups share ids, for example id 0
     * for the first entry of every day.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val holder: GroupHeadViewHolder
        // A new header is inflated only when the list offers no view to reuse; otherwise the
        // holder saved in the tag is reused.
        if (convertView == null) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.ng_account_book_home_header,
                parent, false
            )
            holder = GroupHeadViewHolder(view)
            view.tag = holder
        } else {
            holder = convertView.tag as GroupHeadViewHolder
        }
        // The shadow is visible only while the group is collapsed.
        holder.binding!!.shadow.setVisible(isExpanded.not())
        holder.bind(
            categories[groupPosition], isExpanded
        )
        holder.itemView.setTag(
            R.id.ng_account_book_group_position,
            groupPosition
        )

        // A child position of -1 marks this view as a group header, not an entry.
        holder.itemView.setTag(
            R.id.ng_account_book_child_position,
            -1
        )

        return holder.itemView
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val holder: ItemViewHolder
        if (convertView == null) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.ng_account_book_home_item,
                parent, false
            )
            holder = ItemViewHolder(view)
            view.tag = holder
        } else {
            holder = convertView.tag as ItemViewHolder
        }
        // The top shadow appears only above the first entry, inner dividers appear between
        // entries, and the bottom divider appears only under the last entry.
        holder.binding!!.topShadow.setVisible(childPosition == 0)
        holder.binding!!.divider.setVisible(isLastChild.not());
        holder.binding!!.bottomDivider.setVisible(isLastChild)
        holder.bind(
            categories[groupPosition].detailList[childPosition]
        )
        holder.itemView.setTag(
            R.id.ng_account_book_group_position,
            groupPosition
        )

        holder.itemView.setTag(
            R.id.ng_account_book_child_position,
            childPosition
        )

        return holder.itemView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return categories[groupPosition].detailList.size
    }

    override fun getGroupCount(): Int {
        return categories.size
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


    /**
     * Extends RecyclerView.ViewHolder only to keep itemView next to the binding. Here it is reused
     * through view.tag, not through a RecyclerView.
     */
    inner class ItemViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        val binding: HomeItemBinding = HomeItemBinding.bind(view)
        fun bind(
            bookDetailVO: BookDetailTO
        ) {
            // Settlement rows colour the amount by settlement direction, and all other loan types
            // colour it by income and refund state.
            when (loanType) {
                AccountBookHomeViewModel.BookDetailCallback.getSettlementLoanType() -> {
                    applyBrandTitleColor(bookDetailVO)
                }
                else -> {
                    applyLoanTitleColor(bookDetailVO)
                }
            }
            // The default menu icon is shown while the category icon loads and when loading fails.
            com.bumptech.glide.Glide.with(view.context).load(bookDetailVO.getCategoryUrl())
                .error(R.drawable.ng_default_menu_icon).placeholder(R.drawable.ng_default_menu_icon)
                .into(binding.categoryIcon)
            binding.categoryName.text = bookDetailVO.getCategoryAndRuleName()
            // Both tags are set on every bind because a recycled view may still show the previous
            // entry's tags.
            if (bookDetailVO.isRefund()) {
                binding.refundTag.visibility = View.VISIBLE
            } else {
                binding.refundTag.visibility = View.GONE
            }
            if (bookDetailVO.isShared()) {
                binding.sharedTag.visibility = View.VISIBLE
            } else {
                binding.sharedTag.visibility = View.GONE
            }
            // Settlement rows sign the amount by settlement direction; other types sign it by
            // income and refund (see BookDetailUtilsKt).
            when (loanType) {
                AccountBookHomeViewModel.BookDetailCallback.getSettlementLoanType() -> {
                    binding.amountText.text = bookDetailVO.getSignedAmountText();
                }
                else -> {
                    binding.amountText.text = bookDetailVO.getAmountText()
                }
            }
            // Settlement rows that are not income bookkeeping show the time before the rule name.
            // Every other row shows the rule name, then a space, then the business time only for
            // income bookkeeping not marked isFromData. For example, rule "Rent" with no time
            // gives "Rent " with a trailing space.
            if (loanType == AccountBookHomeViewModel.BookDetailCallback.getSettlementLoanType() && !bookDetailVO.isIncomeBookkeeping()) {
                binding.ruleTimeText.text =
                    bookDetailVO.getHourAndminute() + " " + bookDetailVO.getRuleName();
            } else {
                binding.ruleTimeText.text =
                    "${bookDetailVO.getRuleName()} ${if (bookDetailVO.isIncomeBookkeeping() && !bookDetailVO.isFromData) bookDetailVO.getBusinessTimeText() else ""}"
            }
            binding.ngComment.text = bookDetailVO.getRemark()
            // The remark line is hidden when the remark is null, empty or whitespace.
            binding.ngComment.setVisible(
                !bookDetailVO.getRemark().isNullOrBlank()
            )
            // The audit status label is only shown for chain merchants
            RuntimeEnv.getInstance().getCurrentMerchant()?.let {
                // The audit label is visible only when the merchant is a chain, the audit status
                // is not -1 and the bookkeeping type is 1. Every other case, including no current
                // merchant, hides it.
                if (it.isChainPoi && bookDetailVO.getAuditStatus() != -1) {
                    if (bookDetailVO.getBookkeepingType() == 1) {
                        binding.auditStatusText.visibility = View.VISIBLE
                        // Status 1 gets its own text and colour, and any other status shares a
                        // second pair.
                        when (bookDetailVO.getAuditStatus()) {
                            1 -> {
                                binding.auditStatusText.setText("")
                                binding.auditStatusText.setTextColor(Color.parseColor(""))

                            }
                            else -> {
                                binding.auditStatusText.setText("")
                                binding.auditStatusText.setTextColor(Color.parseColor(""))
                            }
                        }
                    } else {
                        binding.auditStatusText.visibility = View.GONE
                    }
                } else {
                    binding.auditStatusText.visibility = View.GONE
                }
            } ?: run {
                binding.auditStatusText.visibility = View.GONE
            }
        }


        /**
         * Settlement direction 1 uses the brand colour, and any other direction uses the title
         * colour.
         */
        private fun applyBrandTitleColor(to: BookDetailTO) {
            if (to.getSettlementDirection() == 1) {
                binding.amountText.setTextColor(itemView.resources.getColor(R.color.NGBrandColor))
            } else {
                binding.amountText.setTextColor(itemView.resources.getColor(R.color.NGTitleColor))
            }
        }

        /**
         * Uses the brand colour only for settlement income that is not a refund; refunds and
         * expenses use the title colour.
         */
        private fun applyLoanTitleColor(to: BookDetailTO) {
            if (to.isSettlementIncome() && !to.isRefund()) {
                binding.amountText.setTextColor(itemView.resources.getColor(R.color.NGBrandColor))
            } else {
                binding.amountText.setTextColor(itemView.resources.getColor(R.color.NGTitleColor))
            }
        }
    }

    inner class GroupHeadViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        val binding: HomeHeaderBinding = HomeHeaderBinding.bind(view)

        fun bind(
            accountBookHomeCategoryVO: DayBookSummary,
            isExpanded: Boolean
        ) {
            // Labels are set only for the income-expense and settlement loan types. Any other type
            // leaves whatever text the layout or a recycled view already holds.
            when (loanType) {
                AccountBookHomeViewModel.BookDetailCallback.getIncomeExpenseLoanType() -> {
                    binding.firstAmountLabel.text = ""
                    binding.secondAmountLabel.text = "";
                }
                AccountBookHomeViewModel.BookDetailCallback.getSettlementLoanType() -> {
                    binding.firstAmountLabel.text = ""
                    binding.secondAmountLabel.text = ""
                }
            }

            binding.dateText.text =
                accountBookHomeCategoryVO.formatDateLabel()
            binding.expenseText.text = accountBookHomeCategoryVO.formatExpensesText()
            binding.incomeText.text = accountBookHomeCategoryVO.formatIncomeText()
            // The arrow's activated state mirrors isExpanded.
            binding.expandArrow.isActivated = isExpanded
        }
    }
}
