/*
 * Manages the dish selection and rule type of an nth-item promotion rule taken from
 * promotionRule(). dishLiveData holds the selected dishes. applyDishIds copies their ids, split
 * into combo and non-combo, into the rule object that currentRule picks by type. setRuleType moves
 * those ids from the old rule object to the new one and clears the old rule. For reduce and
 * special types it also drops take-away and self-take channel data, then notifies.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.promotion.model.BaseGoodsNthRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelTO
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ChannelType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.NthRuleType

class PromotionNthDiscountViewModel : PromotionViewModel() {

    /**
     * Current dish selection. removeDish edits this list in place, so the stored value must be a
     * mutable list for removal to take effect.
     */
    val dishLiveData = MutableLiveData<List<DishExtensionInfoTO>>()

    fun removeDish(dishItemVO: DishExtensionInfoTO) {
        // If the value is not a MutableList, the cast gives null and nothing is removed, but the
        // ids are still re-applied.
        val list = dishLiveData.value as? MutableList<DishExtensionInfoTO>
        val it = list?.iterator()
        while (it?.hasNext() == true) {
            val item = it.next()
            // Every entry with this id is removed, not only the first one.
            if (item.id == dishItemVO.id) {
                it.remove()
            }
        }
        applyDishIds(getDishes())
    }

    fun setDishes(dishList: List<DishExtensionInfoTO>) {
        dishLiveData.value = dishList
    }

    /** 将当前的数据回填到Goods里 */
    fun applyDishIds(dishList: List<DishExtensionInfoTO>) {
        val nthTO = currentRule
        // For example, dishes with ids 1 (single) and 2 (combo) give skuIdList [1] and comboIdList
        // [2].
        nthTO.skuIdList = dishList.filter { it.dishType != DishType.COMBO.value }.map { it.id }.toMutableList()
        nthTO.comboIdList = dishList.filter { it.dishType == DishType.COMBO.value }.map { it.id }.toMutableList()
        // Setting the value again notifies observers even when the same list object was edited in
        // place.
        dishLiveData.value = dishList
    }

    fun getDishes(): List<DishExtensionInfoTO> {
        return dishLiveData.value ?: ArrayList()
    }

    val currentRule: BaseGoodsNthRuleTO
        get() {
            val rule = promotionRule()
            // Any unrecognised type falls back to the discount rule object.
            return when (rule.type) {
                NthRuleType.NTH_DISCOUNT.value -> rule.goodsNthDiscountRuleTO
                NthRuleType.NTH_REDUCE.value -> rule.goodsNthReduceRuleTO
                NthRuleType.NTH_SPECIAL.value -> rule.goodsNthSpecialRuleTO
                else -> rule.goodsNthDiscountRuleTO
            }
        }

    fun setRuleType(type: Int) {
        val currentType = promotionRule().type
        // Choosing the current type again leaves the rule and channels unchanged and sends no
        // notification.
        if (currentType == type) {
            return
        }
        promotionRule().type = type
        var skuIds: List<Long> = arrayListOf()
        var comboIds: List<Long> = arrayListOf()
        // Ids are read from the old rule before it is set to null. An unrecognised old type leaves
        // both id lists empty.
        when (currentType) {
            NthRuleType.NTH_DISCOUNT.value -> {
                skuIds = promotionRule().goodsNthDiscountRuleTO.skuIds
                comboIds = promotionRule().goodsNthDiscountRuleTO.comboIds
                promotionRule().goodsNthDiscountRule = null
            }
            NthRuleType.NTH_REDUCE.value -> {
                skuIds = promotionRule().goodsNthReduceRuleTO.skuIds
                comboIds = promotionRule().goodsNthReduceRuleTO.comboIds
                promotionRule().goodsNthReduceRule = null
            }
            NthRuleType.NTH_SPECIAL.value -> {
                skuIds = promotionRule().goodsNthSpecialRuleTO.skuIds
                comboIds = promotionRule().goodsNthSpecialRuleTO.comboIds
                promotionRule().goodsNthSpecialRule = null
            }
        }
        when (type) {
            NthRuleType.NTH_DISCOUNT.value -> {
                promotionRule().goodsNthDiscountRuleTO.skuIdList = skuIds
                promotionRule().goodsNthDiscountRuleTO.comboIdList = comboIds
            }
            NthRuleType.NTH_REDUCE.value -> {
                promotionRule().goodsNthReduceRuleTO.skuIdList = skuIds
                promotionRule().goodsNthReduceRuleTO.comboIdList = comboIds
                // Reduce and special rules also lose take-away and self-take channel data. The
                // discount rule keeps its channels as they are.
                removeUnsupportedChannels()
            }
            NthRuleType.NTH_SPECIAL.value -> {
                promotionRule().goodsNthSpecialRuleTO.skuIdList = skuIds
                promotionRule().goodsNthSpecialRuleTO.comboIdList = comboIds
                removeUnsupportedChannels()
            }
        }
        notifyRuleChanged()
    }

    /**
     * Keeps only the entries whose channel id is neither take-away nor self-take, across the
     * channel list, the execution rules and the extra channel map.
     */
    private fun removeUnsupportedChannels() {
        val supportedChannels = arrayListOf(
                ChannelType.TAKE_AWAY.value,
                ChannelType.SELF_TAKE.value
        )
        // A null channel list or map becomes an empty collection rather than staying null.
        val channelList = promotionRule().channelList?.filter { !supportedChannels.contains(it) }?.toMutableList() ?: ArrayList()
        promotionRule().channelList = channelList
        val executionRules = promotionRule().channelExecutionRuleList.filter { !supportedChannels.contains(it.channelId) }.toMutableList()
        promotionRule().channelExecutionRuleList = executionRules
        val channelMap = HashMap<Int, ChannelTO>()
        promotionRule().extChannelMap?.let {
            channelMap.putAll(it.filter { (k, _) -> !supportedChannels.contains(k) })
        }
        promotionRule().extChannelMap = channelMap
    }
}
