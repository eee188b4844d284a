/*
 * Renders one editable special-price rule per row: the row shows the goods the rule names, caps
 * the typed special price at that goods' own price, and lets the user delete the rule. Setters
 * inject lookup maps for SKUs and combos and a deletion callback, and every row shares them. bind
 * reads the maps at bind time, so a map set after a row was bound only affects later binds. A rule
 * with a comboId is looked up in the combo map; otherwise its skuId goes to the SKU map.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.databinding.NgGoodsSpecialRuleItemBinding
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.DishItemCallback
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import me.drakeet.multitype.ItemViewBinder

class GoodsSpecialRuleBinder : ItemViewBinder<GoodsSpecialElementRuleTO, GoodsSpecialRuleBinder.RuleViewHolder>() {

    private var callback: DishItemCallback<Long>? = null

    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup): RuleViewHolder {
        val rootView = inflater.inflate(R.layout.ng_goods_special_rule_item,
                parent, false)
        return RuleViewHolder(rootView)
    }


    override fun onBindViewHolder(holder: RuleViewHolder, item: GoodsSpecialElementRuleTO) {
        holder.bind(item)
    }

    /**
     * Keyed by id; the setters replace the reference rather than merging entries into it.
     */
    private var skuMap: HashMap<Long, DishExtensionInfoTO> = HashMap()
    private var comboMap: HashMap<Long, DishExtensionInfoTO> = HashMap()

    fun setSkuMap(map: HashMap<Long, DishExtensionInfoTO>) {
        this.skuMap = map
    }

    fun setComboMap(comboMap: HashMap<Long, DishExtensionInfoTO>) {
        this.comboMap = comboMap
    }

    fun setCallback(callback: DishItemCallback<Long>) {
        this.callback = callback
    }

    fun getGoodsInfo(rule: GoodsSpecialElementRuleTO, map: HashMap<Long, DishExtensionInfoTO>,
                     comboMap: HashMap<Long, DishExtensionInfoTO>): String {
        // A non-null comboId takes precedence and skuId is then ignored; ids go through
        // NumberUtils.toLong with 0L as the default.
        return if (rule.comboId != null) {
            //套餐基本信息
            PromotionUtils.getDishInfo(NumberUtils.toLong(rule.comboId, 0L), comboMap)
        } else PromotionUtils.getDishInfo(NumberUtils.toLong(rule.skuId, 0L), map)
        //普通商品的基本信息


    }


    fun getInfoVisibility(rule: GoodsSpecialElementRuleTO, map: HashMap<Long, DishExtensionInfoTO>, comboMap: HashMap<Long, DishExtensionInfoTO>): Int {
        var isNoData = false

        if (rule.comboId != null) {
            //套餐基本信息
            isNoData = !PromotionUtils.hasDish(NumberUtils.toLong(rule.comboId, 0L), comboMap)
        } else isNoData = !PromotionUtils.hasDish(NumberUtils.toLong(rule.skuId, 0L), map)
        //普通商品的基本信息


        return if (isNoData) View.GONE else View.VISIBLE
    }

    /**
     * Inner so the holder can reach the binder's adapter, callback and shared maps.
     */
    inner class RuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: NgGoodsSpecialRuleItemBinding

        init {
            binding = NgGoodsSpecialRuleItemBinding.bind(itemView)
            initListener()
        }

        private fun initListener() {
            // 删除当前规则并通知回调
            binding.ivDelete.setOnClickListener({


                // The index is taken before removal, since indexOf returns -1 once the rule is
                // gone from the list.
                adapter.notifyItemRemoved(adapter.items.indexOf(binding.rule))
                adapter.items.remove(binding.rule)
                // Reports the removed rule's skuId, for combo rules too.
                callback?.onItemClicked(binding.rule!!.skuId)
            })
        }


        fun bind(rule: GoodsSpecialElementRuleTO) {

            // Hands the layout binding the rule, both shared maps and this binder instance.
            binding.setRule(rule)
            binding.setMap(skuMap)
            binding.setComboMap(comboMap)
            binding.setBinder(this@GoodsSpecialRuleBinder)

            val filter = NgPriceUtils.PriceInputFilter()

            filter.setDecimalLength(2)
            if (rule.comboId == null) {
                // Example: a rule with skuId 12 and no entry in skuMap gives price 0L, so the cap
                // is the converted value of 0; a null skuId looks up key 0L.
                filter.setMaxValue(NgPriceUtils.convertFenToUnit(skuMap[rule.skuId ?: 0L]?.price ?: 0L, 100))
            } else {
                filter.setMaxValue(NgPriceUtils.convertFenToUnit(comboMap[rule.comboId ?: 0L]?.price ?: 0L, 100))
            }

            binding.etSpecialPrice.filters = arrayOf(filter)

            binding.executePendingBindings()
        }
    }
}
