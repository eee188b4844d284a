/*
 * Edits the goods-id lists under the current campaign's goodsBuySingleFreeRule condition, keyed by
 * goods type 1 for single dishes and 4 for combos, and looks up a rule's dishes. Both editing
 * methods change the campaign from getStoreCampaignData() in place and return nothing. If the
 * campaign, rule, condition or goods list is null, they do nothing.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignBatchGoodsTO
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel

class GoodsBuySingleFreeViewModel : PromotionViewModel() {

    fun removeDishFromGoodsIdList(item: DishExtensionInfoTO) {
        val campaignTO: StoreCampaignTO? = getStoreCampaignData().b() as StoreCampaignTO?
        val goodsList: MutableList<CampaignBatchGoodsTO>? =
            campaignTO?.goodsBuySingleFreeRule?.conditionGoodsLimit?.goodsList
        // Goods type 1 holds single dishes, goods type 4 holds combos
        var goodsType: Int? = when (item.dishType) {
            DishType.SINGLE.value -> 1
            DishType.COMBO.value -> 4
            else -> null
        }
        // A dish of any other type gives a null goodsType and is left alone. Otherwise only the
        // first batch of that type loses the dish id, and only its first occurrence.
        goodsType?.let { type ->
            goodsList?.let {
                val batchGoods = it.firstOrNull{ it.goodsType == type }
                val goodsIdList: MutableList<Long>? = batchGoods?.goodsIdList
                goodsIdList?.remove(item.id)
            }

        }
    }

    fun updateGoodsIdLists(dishList: MutableList<DishExtensionInfoTO>) {
        val campaignTO: StoreCampaignTO? = getStoreCampaignData().b() as StoreCampaignTO?
        val goodsList = campaignTO?.goodsBuySingleFreeRule?.conditionGoodsLimit?.goodsList
        // Every dish that is not a combo goes to the single list. So [A single, B combo, C other
        // type] yields singles [A, C] and combos [B], whereas removeDishFromGoodsIdList would skip
        // C.
        val singleList = dishList.filter{ it.dishType != DishType.COMBO.value }.map{ it.id }.toMutableList()
        val comboList = dishList.filter{ it.dishType == DishType.COMBO.value }.map{ it.id }.toMutableList()
        // run returns Unit, which is non-null, so the elvis branch adds a new CampaignBatchGoodsTO
        // only when no batch of that type exists. Existing lists are replaced, not merged.
        goodsList?.firstOrNull{it.goodsType == 1}?.run {
            goodsIdList = singleList
        } ?: goodsList?.add(CampaignBatchGoodsTO(1, singleList))
        goodsList?.firstOrNull{it.goodsType == 4}?.run {
            goodsIdList = comboList
        } ?: goodsList?.add(CampaignBatchGoodsTO(4, comboList))
    }

    fun getRuleDishes(ruleTO: GoodsBuySingleFreeRuleTO): List<DishExtensionInfoTO> {
        val skuIdList = ruleTO.skuIdList
        val comboIdList = ruleTO.comboIdList
        // The lookup is handed to getDishList from PromotionViewModel, with both id lists passed
        // as stored on the rule.
        return getDishList(skuIdList, comboIdList)
    }
}
