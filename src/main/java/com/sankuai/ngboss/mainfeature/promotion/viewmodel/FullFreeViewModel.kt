/*
 * Edits the full-free rule held by the campaign from getCurrentCampaign. Rules are copied out for
 * editing, written back with saveElementRules (which calls setCampaign) and pruned by
 * removeEmptyElementRules. buildSkuItems looks SKU ids up in the campaign's extension map, which
 * updateExtSkuMap replaces.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.CouponStatus
import unnamed.DishSelectionState
import unnamed.DishSkuItem

class FullFreeViewModel : PromotionViewModel() {
    fun removeEmptyElementRules() {
        // Keeps rules whose isAllNotEmpty is true by assigning a new list, so old references still
        // see dropped rules.
        getOrderFullFreeRule().elementRuleList = getOrderFullFreeRule().elementRuleList.filter { it.isAllNotEmpty() }.toMutableList()
    }

    fun buildSkuItems(skuIds: List<Long>?, rule: DishSelectionState): List<DishSkuItem> {
        val groups = arrayListOf<DishSkuItem>()
        if (CollectionUtils.isNotEmpty(skuIds)) {
            // Null or empty ids give an empty list; unknown ids are skipped, duplicates yield one
            // item each, and return@forEach only ends this id.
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
        // Each copy gets a new id list, so edits stay out of the campaign until saved.
        getOrderFullFreeRule().elementRuleList.forEach { result.add(it.copy(freeSkuIdList = it.freeSkuIdList.toMutableList())) }

        return result
    }

    fun updateExtSkuMap(hashMap: HashMap<Long, DishExtensionInfoTO>) {
        getCurrentCampaign().extSkuMap = hashMap
    }

    fun getOrderFullFreeRule(): OrderFullFreeRuleTO {
        return getCurrentCampaign().orderFullFreeRuleTO
    }

    fun saveElementRules(ruleItems: List<DishSelectionState>) {
        val campaignTO = getCurrentCampaign()
        // Entries of another type are dropped silently; the whole list is replaced.
        campaignTO.orderFullFreeRuleTO.elementRuleList = ruleItems.mapNotNull { it as? OrderFullPresentElementRuleTO }.toMutableList()
        setCampaign(campaignTO)
    }
}
