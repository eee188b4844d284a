/*
 * Binds each GoodsPackageReduceItem to a rule row through data binding and reports taps on the
 * action view through onRuleClick, which the owning fragment sets.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.ItemGoodsPackageReduceRuleBinding
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceElementRuleTO
import me.drakeet.multitype.ItemViewBinder

class GoodsPackageReduceItemViewBinder : ItemViewBinder<GoodsPackageReduceItem, GoodsPackageReduceItemViewBinder.RuleViewHolder>() {

  var onRuleClick: ((GoodsPackageReduceElementRuleTO?) -> Unit)? = null

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RuleViewHolder {
    val bind: ItemGoodsPackageReduceRuleBinding = ItemGoodsPackageReduceRuleBinding.inflate(inflater, parent, false)
    return RuleViewHolder(bind)
  }

  override fun onBindViewHolder(holder: RuleViewHolder, item: GoodsPackageReduceItem) {
    holder.bind(item)
  }

  inner class RuleViewHolder(val binding: ItemGoodsPackageReduceRuleBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs once per holder, not per bind, so listeners and filters are not stacked on reuse; the
     * click reads binding.item at tap time, so it reports whichever item is bound then.
     */
    init {
      binding.actionView.setOnClickListener {
        onRuleClick?.invoke(binding.item?.elementRuleTO)
      }
      val priceInputFilter = NgPriceUtils.PriceInputFilter()
      priceInputFilter.setDecimalDigits(2)
      // Matches the 99999.99 bound checked in validation.
      priceInputFilter.setMaxValue(99999.99)
      binding.reduceValueInput.filters = arrayOf(priceInputFilter)
      binding.thresholdInput.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // A lone 0 is cleared at once; the resulting empty text is not "0", so this does not
          // loop. Values such as 10 are kept.
          if (s.toString() == "0") {
            binding.thresholdInput.setText("")
          }
        }

        override fun afterTextChanged(s: Editable?) {

        }

      })
    }

    fun bind(rule: GoodsPackageReduceItem) {
      binding.item = rule
      // Applies bindings now instead of on the next frame, so a reused row shows its new item at
      // once.
      binding.executePendingBindings()
    }
  }

}
