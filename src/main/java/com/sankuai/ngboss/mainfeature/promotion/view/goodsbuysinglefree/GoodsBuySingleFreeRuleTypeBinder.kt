/*
 * Binds the row that picks the discount method of a single-free rule. Tapping its text opens a
 * bottom wheel dialog that offers SINGLE_TYPE and MULTI_TYPE, with the type of the label now shown
 * selected. On confirm the dialog writes discountGoodsType and resets calRule on the item's rule,
 * then calls onRuleTypeClick so the owner can rebuild its rows.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.GoodsBuySingleFreeRuleItemBinding2
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.bean.CalRuleType
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.bean.RuleType
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog
import com.sankuai.ngboss.ui.wheel.dialog.WheelConfirmListener
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource
import me.drakeet.multitype.ItemViewBinder

class GoodsBuySingleFreeRuleTypeBinder :
  ItemViewBinder<GoodsBuySingleFreeRuleTypeVO, GoodsBuySingleFreeRuleTypeBinder.RuleViewHolder>(){
  protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RuleViewHolder {
    return RuleViewHolder(
      GoodsBuySingleFreeRuleItemBinding2.inflate(inflater, parent, false)
    )
  }

  protected override fun onBindViewHolder(holder: RuleViewHolder, item: GoodsBuySingleFreeRuleTypeVO) {
    // The listener is set again on every bind, so a recycled holder acts on the item it is showing
    // now.
    holder.binding.discountTypeText.setOnClickListener {
      showDiscountTypeDialog(holder, item, it)
    }
    holder.bind(item)
  }

  private fun showDiscountTypeDialog(
    holder: RuleViewHolder,
    item: GoodsBuySingleFreeRuleTypeVO,
    view: View
  ) {
    val wheelBottomDialog = WheelBottomDialog<RuleType>(holder.itemView.context)
    val discountTypeWheelAdapter = DiscountTypeWheelAdapter()
    wheelBottomDialog.setWheelTitle("优惠方式")
    wheelBottomDialog.setDataSource(discountTypeWheelAdapter, false, 0)
    // The selection is the enum ordinal of the type parsed from the label. It only matches the
    // wheel where that ordinal equals the type's position in getAll.
    wheelBottomDialog.setSelectedIndices(RuleType.fromLabel(holder.binding.discountTypeText.text.toString()).ordinal)
    wheelBottomDialog.setWheelConfirmListener(object : WheelConfirmListener<RuleType> {
      override fun onConfirm(datas: ArrayList<RuleType>, dialog: Dialog) {
        val ruleType = datas[0]
        item.goodsBuySingleFreeRuleTO.discountGoodsType = ruleType.value
        // MULTI_TYPE starts with the MINIMUM calculation rule; any other type resets calRule to 0.
        if(ruleType.value == RuleType.MULTI_TYPE.value) {
          item.goodsBuySingleFreeRuleTO.calRule = CalRuleType.MINIMUM.value
        } else {
          item.goodsBuySingleFreeRuleTO.calRule = 0
        }
        dialog.dismiss()
        // Called after the dialog is dismissed; the fragment sets it to refreshItems.
        onRuleTypeClick?.invoke(item)
      }
      override fun onCancel() {

      }
    })
    wheelBottomDialog.show()
  }

  var onRuleTypeClick: ((GoodsBuySingleFreeRuleTypeVO) -> Unit)? = null
  inner class DiscountTypeWheelAdapter : EmptyWheelSource<RuleType>() {
    override fun getAll() = arrayListOf(RuleType.SINGLE_TYPE, RuleType.MULTI_TYPE)

    override fun size() = 1
  }
  /**
   * The holder keeps the binding so the click listener and bind can reach the label and the item.
   */
  inner class RuleViewHolder(mBinding: GoodsBuySingleFreeRuleItemBinding2) : RecyclerView.ViewHolder(mBinding.root) {
    val binding: GoodsBuySingleFreeRuleItemBinding2 = mBinding

    fun bind(item: GoodsBuySingleFreeRuleTypeVO) {
      binding.setItem(item)
    }
  }

}
