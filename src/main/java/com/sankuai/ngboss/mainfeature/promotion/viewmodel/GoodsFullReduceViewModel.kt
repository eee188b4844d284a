/*
 * Manages the goods full-reduce rule of the current campaign. copyElementRules hands out editable
 * copies, saveElementRules writes them back and stores the campaign with setCampaign, and
 * removeEmptyElementRules drops incomplete rules. buildSkuItems maps SKU ids to display items
 * through the campaign's extension map, which updateExtSkuMap swaps out.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.CouponStatus
import unnamed.DishSelectionState
import unnamed.DishSkuItem

class GoodsFullReduceViewModel : PromotionViewModel() {

    fun removeEmptyElementRules() {
        // Only rules with isAllNotEmpty true survive, and the new list replaces the old one, so
        // holders of the old list keep the removed rules.
        getGoodsFullReduceRule().elementRuleList = getGoodsFullReduceRule().elementRuleList.filter { it.isAllNotEmpty() }.toMutableList()
    }

    fun buildSkuItems(skuIds: List<Long>?, rule: DishSelectionState): List<DishSkuItem> {
        val groups = arrayListOf<DishSkuItem>()
        if (CollectionUtils.isNotEmpty(skuIds)) {
            // Null or empty input returns an empty list; ids absent from the map are skipped,
            // repeated ids repeat items, and return@forEach acts as continue.
            skuIds!!.forEach {
                getCurrentCampaign().getExtSkuMa()[it]?.apply {
                    // SKUs without a status or still un-issued are skipped
                    val item =
                        this.status?.takeIf { status -> status != CouponStatus.UN_ISSUED.code }?.let { DishSkuItem(this, rule) } ?: return@forEach
                    groups.add(item)
                }
            }
        }
        return groups
    }

    fun copyElementRules(): List<DishSelectionState> {
        val result = mutableListOf<DishSelectionState>()
        // A fresh reduceSkuIdList per copy keeps edits off the stored rule.
        getGoodsFullReduceRule().elementRuleList.forEach { result.add(it.copy(reduceSkuIdList = it.reduceSkuIdList.toMutableList())) }

        return result
    }

    fun updateExtSkuMap(hashMap: HashMap<Long, DishExtensionInfoTO>) {
        getCurrentCampaign().extSkuMap = hashMap
    }

    fun getGoodsFullReduceRule(): GoodsFullReduceRuleTO {
        return getCurrentCampaign().goodsFullReduceRuleTO
    }

    fun saveElementRules(ruleItems: List<DishSelectionState>) {
        val campaignTO = getCurrentCampaign()
        // Non-matching types are discarded without error before the list is replaced.
        campaignTO.goodsFullReduceRuleTO.elementRuleList = ruleItems.mapNotNull { it as? GoodsFullReduceElementRuleTO }.toMutableList()
        setCampaign(campaignTO)
    }
}
