/*
 * Edits and checks the order full-addition rule of the current campaign. validateRule posts a
 * message and returns false for an unfilled rule; in repeatable mode it also rewrites
 * elementRuleList, so it changes state as well as checking it. The other methods copy rules out,
 * save them back through setCampaign, prune incomplete ones and build SKU items from the extension
 * map.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.CouponStatus
import unnamed.DishSelectionState
import unnamed.DishSkuItem
import unnamed.R
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
class OrderFullAdditionViewModel : PromotionViewModel() {

    fun saveElementRules(ruleItems: List<DishSelectionState>) {
        val campaignTO = getCurrentCampaign()
        // Entries of other types are silently dropped; the list is replaced whole before
        // setCampaign stores the campaign.
        campaignTO.orderFullAdditionRuleTO.elementRuleList = ruleItems.mapNotNull { it as? OrderFullAdditionElementRuleTO }.toMutableList()
        setCampaign(campaignTO)
    }

    fun validateRule(): Boolean {
        val rule = getOrderFullAdditionRule()
        // Repeatable mode reads orderFullAdditionElementRuleTO, and the !! throws if it is null.
        if (rule.repeatable) {
            // In repeatable mode the single element rule becomes the only entry of the list
            rule.orderFullAdditionElementRuleTO!!.apply {
                when {
                    // A fully empty rule gets the fill-in prompt; a partly filled one gets the
                    // warning resource, since the second branch always holds here. The return
                    // false exits validateRule itself, because apply is inline.
                    !this.isAllNotEmpty() -> {
                        when {
                            this.isEmpty() -> postMessage("请填写促销规则")
                            this.isAllNotEmpty().not() -> postMessage(ResourceUtils.getString(R.string.ng_promotion_full_free_warning))
                        }
                        return false
                    }
                    else -> {
                        // Clearing first means repeated calls leave exactly one entry instead of
                        // piling up copies.
                        rule.elementRuleList.clear()
                        rule.elementRuleList.add(this)
                    }
                }
            }
        } else {
            when {
                // Only list size is checked in this mode; incomplete entries still pass.
                rule.elementRuleList.size <= 0 -> {
                    postMessage("请填写促销规则")
                    return false
                }
            }
        }

        return true
    }

    fun removeEmptyElementRules() {
        // Keeps rules with isAllNotEmpty true by assigning a new filtered list.
        getOrderFullAdditionRule().elementRuleList = getOrderFullAdditionRule().elementRuleList.filter { it.isAllNotEmpty() }.toMutableList()
    }

    fun buildSkuItems(skuIds: List<Long>?, rule: DishSelectionState): List<DishSkuItem> {
        val groups = arrayListOf<DishSkuItem>()
        if (CollectionUtils.isNotEmpty(skuIds)) {
            // Null or empty ids yield an empty list; unknown ids are skipped, duplicates give one
            // item each.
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
        // New additionalSkuIdList per copy, so edits don't reach the stored rule.
        getOrderFullAdditionRule().elementRuleList.forEach { result.add(it.copy(additionalSkuIdList = it.additionalSkuIdList.toMutableList())) }

        return result
    }

    fun updateExtSkuMap(hashMap: HashMap<Long, DishExtensionInfoTO>) {
        val campaignTO = getCurrentCampaign()
        campaignTO.extSkuMap = hashMap
        // The campaign is passed back to setCampaign after its map is swapped, as saveElementRules
        // does.
        setCampaign(campaignTO)
    }

    fun getOrderFullAdditionRule(): OrderFullAdditionRuleTO {
        return getCurrentCampaign().orderFullAdditionRuleTO
    }
}
