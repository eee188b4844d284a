/*
 * Holds a supply chain card's state along with the chosen supply chain centers, and turns that
 * selection into a display label and a list of ids.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardBinder

/**
 * 供应链卡片请求结果VO
 */
class SupplyCardVO(
    component: Component,
    cardState: DataCardBinder.CardState = DataCardBinder.CardState.LOADING,
) : BusinessCardVO(component, cardState) {
    /**
     * Null and empty lists both display as 全部.
     */
    var allSelectedOrgs: List<SupplyChainCenterTO>? = null
    var preMerchantNo: String? = null

    /**
     * 获取供应链中心的显示名称
     */
    fun getSupplyCenterName(): String {
        // For example, three centers whose first is named A give A等3个.
        return allSelectedOrgs?.let { orgs ->
            if (orgs.isEmpty()) {
                "全部"
            } else if (orgs.size == 1) {
                // A single center shows its name, or an empty string when that name is null.
                orgs.getOrNull(0)?.orgName ?: ""
            } else {
                "${orgs.getOrNull(0)?.orgName}等${orgs.size}个"
            }
        } ?: "全部"
    }

    /**
     * 获取供应链中心id
     */
    fun getAllSelectedOrgId(): List<Int>? {
        // Centers with a null orgId are dropped, so the result can be shorter than the selection;
        // it is null when allSelectedOrgs is null.
        return allSelectedOrgs?.mapNotNull { it.orgId }
    }
}
