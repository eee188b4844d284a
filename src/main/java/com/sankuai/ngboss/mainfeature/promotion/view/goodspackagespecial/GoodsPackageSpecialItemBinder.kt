/*
 * Renders each GoodsPackageSpecialItem as a data-bound row and reports taps on its action view to
 * an optional listener held by the binder. Each holder sets up its input handling once, at
 * creation: the package price field is limited to two decimals and 99999.99, and the threshold
 * field clears a lone 0. bind only swaps the bound item, so recycled rows keep those settings.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.ItemGoodsPackageSpecialBinding
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialElementRuleTO
import me.drakeet.multitype.ItemViewBinder

/**
 * @Description 捆绑特价规则项的视图绑定器
 * 用于将 GoodsPackageSpecialItem 数据绑定到界面上显示
 *
 */
class GoodsPackageSpecialItemBinder : ItemViewBinder<GoodsPackageSpecialItem, GoodsPackageSpecialItemBinder.ViewHolder>() {

    /**
     * Read at tap time by every holder, so a listener set after rows exist still takes effect;
     * while it is null, taps do nothing.
     */
    private var onItemClick: ((GoodsPackageSpecialElementRuleTO?) -> Unit)? = null

    fun getOnItemClickListener(): ((GoodsPackageSpecialElementRuleTO?) -> Unit)?  = onItemClick

    fun setOnItemClickListener(listener: ((GoodsPackageSpecialElementRuleTO?) -> Unit)?) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemGoodsPackageSpecialBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GoodsPackageSpecialItem) {
        holder.bind(item)
    }

    /**
     * Declared inner so that holders can reach the binder's onItemClick.
     */
    inner class ViewHolder(private val binding: ItemGoodsPackageSpecialBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.actionView.setOnClickListener {
                onItemClicked(it)
            }
            //套餐价输入限制两位小数及最大值
            val packagePriceInputFilter = NgPriceUtils.PriceInputFilter().apply {
                    setDecimalDigits(2)
                    // Matches the 1..9999999 fen range that the edit page enforces on save.
                    setMaxValue(99999.99)
                }
            binding.packagePriceInput.filters = arrayOf(packagePriceInputFilter)
            binding.thresholdInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clearing the field fires the watcher again with empty text, which does not
                    // match, so there is no loop; only an exact single 0 is cleared.
                    if (s.toString() == "0") {
                        getBinding().thresholdInput.setText("")
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }

        private fun onItemClicked(view: View) {
            // Sends null when no item has been bound yet.
            onItemClick?.invoke(binding.item?.getElementRuleTO())
        }

        fun bind(rule: GoodsPackageSpecialItem) {
            binding.item = rule
            // Applies the bindings now instead of on the next frame, so a recycled row never shows
            // the previous item's values.
            binding.executePendingBindings()
        }

        public fun getBinding(): ItemGoodsPackageSpecialBinding {
            return binding
        }
    }
}
