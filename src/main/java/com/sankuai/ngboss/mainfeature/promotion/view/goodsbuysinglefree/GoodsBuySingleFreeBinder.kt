/*
 * Binds GoodsBuySingleFreeCalRuleTypeVO rows through data binding and lets the user pick a
 * CalRuleType from a bottom wheel dialog. Tapping the rule text opens the dialog, with the choice
 * preselected from the text currently shown. Confirming writes the chosen value into the item's
 * goodsBuySingleFreeRuleTO and then calls onCalRuleSelected so the owner can react. The count
 * field is limited to 1..99999 and watched by ZeroClearTextWatcher.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.GoodsBuySingleFreeBinding2
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.bean.CalRuleType
import com.sankuai.ngboss.ui.utils.TextInputUtils
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog
import com.sankuai.ngboss.ui.wheel.dialog.WheelConfirmListener
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource
import me.drakeet.multitype.ItemViewBinder

class GoodsBuySingleFreeBinder : ItemViewBinder<GoodsBuySingleFreeCalRuleTypeVO, GoodsBuySingleFreeBinder.GoodsBuySingleFreeCalRuleViewHolder>() {

    /**
     * Set by the owner and skipped while null. It runs only after the chosen rule value has
     * already been stored on the item.
     */
    var onCalRuleSelected: ((GoodsBuySingleFreeCalRuleTypeVO) -> Unit)? = null

    override fun onBindViewHolder(holder: GoodsBuySingleFreeCalRuleViewHolder, item: GoodsBuySingleFreeCalRuleTypeVO) {
        // Reapplied on every bind. The click listener below is also replaced each time, so it
        // captures the item now bound rather than one from a recycled row.
        TextInputUtils.setNumberRangeFilter(holder.binding.countEdit, 1, 99999)
        holder.binding.calRuleText.setOnClickListener { view ->
            showCalRuleDialog(holder, this, item, view)
        }
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsBuySingleFreeCalRuleViewHolder {
        val binding = GoodsBuySingleFreeBinding2.inflate(inflater, parent, false)
        val holder = GoodsBuySingleFreeCalRuleViewHolder(binding)
        // Added at creation rather than in onBindViewHolder, because text watchers pile up with
        // each call. One watcher per holder is enough, since it only touches that holder's own
        // field.
        holder.binding.countEdit.addTextChangedListener(ZeroClearTextWatcher(holder))
        return holder
    }

    private fun showCalRuleDialog(
        holder: GoodsBuySingleFreeCalRuleViewHolder,
        binder: GoodsBuySingleFreeBinder,
        item: GoodsBuySingleFreeCalRuleTypeVO,
        view: View
    ) {
        val dialog = WheelBottomDialog<CalRuleType>(holder.itemView.context)
        val adapter = CalRuleWheelAdapter()
        dialog.setWheelTitle("减免规则")
        dialog.setDataSource(adapter, false, 0)
        // The shown label is mapped back through CalRuleType.fromName, and its ordinal is used as
        // the wheel index. The right entry is preselected only while getAll lists the types in
        // declaration order.
        dialog.setSelectedIndices(intArrayOf(CalRuleType.fromName(holder.binding.calRuleText.text.toString()).ordinal))
        dialog.setWheelConfirmListener(object : WheelConfirmListener<CalRuleType>() {
            override fun onConfirm(datas: ArrayList<CalRuleType>, dialog: Dialog) {
                val type = datas[0]
                // Only the first selected element is read. It is stored before the dialog closes
                // and before the callback runs, so the callback sees the new value.
                item.goodsBuySingleFreeRuleTO.calRule = type.value
                dialog.dismiss()
                binder.onCalRuleSelected?.invoke(item)
            }

            override fun onCancel() {}
        })
        dialog.show()
    }

    inner class GoodsBuySingleFreeCalRuleViewHolder(val binding: GoodsBuySingleFreeBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: GoodsBuySingleFreeCalRuleTypeVO) {
            binding.item = item
        }
    }

    inner class CalRuleWheelAdapter : EmptyWheelSource<CalRuleType>() {

        override fun size(): Int  = 1

        override fun getAll() = arrayListOf(CalRuleType.MINIMUM, CalRuleType.MAXIMUM)
    }
}
