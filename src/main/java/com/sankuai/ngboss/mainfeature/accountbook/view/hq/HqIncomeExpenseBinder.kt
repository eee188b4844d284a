/*
 * Binds the summary row that shows total receivables and deposits received and switches between
 * the pre-payment and payable lists. The selection lives in incomeSelected on the binder and is
 * shared by every view holder it creates. Each tab click updates the flag before invoking listener
 * with the new side. On rebind, bindIncomeExpense restores the tab states from that flag and shows
 * the empty view when the chosen side's list is null or empty. The two info icons open explanatory
 * dialogs, guarded by ClickDebouncer.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.hq

import android.support.v7.widget.RecyclerView
import android.text.SpannedString
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.dialog.SimpleMessageDialog
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.ItemHqIncomeExpenseBinding
import com.sankuai.ngboss.mainfeature.accountbook.model.HqIncomeExpenseTO
import com.sankuai.ngboss.ui.utils.ClickDebouncer
import me.drakeet.multitype.ItemViewBinder

class HqIncomeExpenseBinder : ItemViewBinder<HqIncomeExpenseTO, HqIncomeExpenseBinder.IncomeExpenseViewHolder>() {
    
    /**
     * Called with true for the pre-payment side and false for the payable side, and only when the
     * tab actually changes.
     */
    var listener: ((Boolean) -> Unit)? = null
    /**
     * Starts on the pre-payment side. It lives on the binder rather than on a holder, so a
     * recycled or rebound summary row keeps the user's choice.
     */
    var incomeSelected = true
    
    inner class IncomeExpenseViewHolder(val itemBinding: ItemHqIncomeExpenseBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.prePaymentTab.setOnClickListener { onReceivedClick(it) }
            itemBinding.payableTab.setOnClickListener { onPaidClick(it) }
            itemBinding.receivablesTip.setOnClickListener { onReceivableInfoClick(it) }
            itemBinding.depositReceivedTip.setOnClickListener { onDepositInfoClick(it) }
        }
        
        private fun onReceivedClick(v: View) {
            // Clicking the tab that is already checked does nothing, so no duplicate tracking
            // event or listener call happens.
            if (!itemBinding.prePaymentTab.isChecked) {
                StatisticTracker.reportClick("b_eco_q2n13csy_mc", "c_eco_39ruh8gj")
                // The flag is updated before the listener runs, so any rebind the listener
                // triggers sees the new side.
                incomeSelected = true
                itemBinding.prePaymentTab.isChecked = true
                itemBinding.payableTab.isChecked = false
                listener?.invoke(true)
            }
        }
        
        private fun onPaidClick(v: View) {
            if (!itemBinding.payableTab.isChecked) {
                StatisticTracker.reportClick("b_eco_3j0zovxl_mc", "c_eco_39ruh8gj")
                incomeSelected = false
                itemBinding.payableTab.isChecked = true
                itemBinding.prePaymentTab.isChecked = false
                listener?.invoke(false)
            }
        }
        
        private fun onReceivableInfoClick(v: View) {
            // Taps that ClickDebouncer.isFastClick flags are dropped before any dialog is built.
            if (ClickDebouncer.isFastClick()) return
            SimpleMessageDialog.builder()
                .setButtonText(ResourceUtils.getString(R.string.ng_i_know))
                .setMessage(SpannedString("应收指供应链业务中，各门店在总部授信额度下未付款要货的总金额"))
                .build(v.context)
                .show()
        }
        
        private fun onDepositInfoClick(v: View) {
            if (ClickDebouncer.isFastClick()) return
            SimpleMessageDialog.builder()
                .setButtonText(ResourceUtils.getString(R.string.ng_i_know))
                .setMessage(SpannedString("预收指供应链业务中，各门店在总部预存款的合计金额"))
                .build(v.context)
                .show()
        }
    }
    
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): IncomeExpenseViewHolder {
        return createViewHolder(inflater, parent)
    }
    
    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): IncomeExpenseViewHolder {
        val b = ItemHqIncomeExpenseBinding.inflate(inflater, parent, false)
        return IncomeExpenseViewHolder(b)
    }
    
    override fun onBindViewHolder(holder: IncomeExpenseViewHolder, item: HqIncomeExpenseTO) {
        bindIncomeExpense(holder, item)
    }
    
    /**
     * Each amount string is split at its first '.' into an integer view and a decimal view. A null
     * amount skips the block and leaves the previous text in place, which matters for recycled
     * holders.
     */
    protected fun bindIncomeExpense(holder: IncomeExpenseViewHolder, item: HqIncomeExpenseTO) {
        // 应收金额
        item.receivables?.let { amountStr ->
            holder.itemBinding.receivablesIntegerText.text = amountStr.substringBefore(".")
            // Without a '.' the decimal part is empty. "1234.56" splits into "1234" and ".56", with the dot
            // kept in the decimal part.
            holder.itemBinding.receivablesDecimalText.text = amountStr.substring(amountStr.indexOf(".").takeIf { it >= 0 } ?: amountStr.length)
            
            // Text size steps down with the full string length, dot and decimals included:
            // "12345.67" (8 chars) uses ng_px60, "1234567.89" (10) uses ng_px50, and
            // "1234567890.12" (13) uses ng_px42. Only the integer view is resized.
            val size = if (amountStr.length <= 9) {
                holder.itemView.resources.getDimension(R.dimen.ng_px60)
            } else if (amountStr.length <= 11) {
                holder.itemView.resources.getDimension(R.dimen.ng_px50)
            } else {
                holder.itemView.resources.getDimension(R.dimen.ng_px42)
            }
            holder.itemBinding.receivablesIntegerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
        
        // 预收金额
        item.depositReceived?.let { depositStr ->
            holder.itemBinding.depositIntegerText.text = depositStr.substringBefore(".")
            holder.itemBinding.depositDecimalText.text = depositStr.substring(depositStr.indexOf(".").takeIf { it >= 0 } ?: depositStr.length)
            
            val size = if (depositStr.length <= 9) {
                holder.itemView.resources.getDimension(R.dimen.ng_px60)
            } else if (depositStr.length <= 11) {
                holder.itemView.resources.getDimension(R.dimen.ng_px50)
            } else {
                holder.itemView.resources.getDimension(R.dimen.ng_px42)
            }
            holder.itemBinding.depositIntegerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
        
        // Check states are set here as well as in the click handlers, because a rebind must
        // reflect incomeSelected.
        if (incomeSelected) {
            holder.itemBinding.prePaymentTab.isChecked = true
            holder.itemBinding.payableTab.isChecked = false
            // A null list counts as empty, so the empty view shows until the chosen side has at
            // least one entry.
            setViewVisible(holder.itemBinding.ngEmptyView, item.poiPrePayments?.isNullOrEmpty() ?: true)
        } else {
            holder.itemBinding.prePaymentTab.isChecked = false
            holder.itemBinding.payableTab.isChecked = true
            setViewVisible(holder.itemBinding.ngEmptyView, item.poiPayables?.isNullOrEmpty() ?: true)
        }
    }
    
    /**
     * The flag means empty, not visible: true shows the view, and false removes it from layout
     * with GONE.
     */
    fun setViewVisible(view: View, empty: Boolean) {
        val visible = if (empty) View.VISIBLE else View.GONE
        view.visibility = visible
    }
}
