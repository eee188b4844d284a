package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep
import unnamed.SelectableItem4

@Keep
data class SupplyChainCenterTO(
    val orgId: Int? = null,
    val orgName: String? = "",
    val orgType: Int? = null,
    val orgStatus: Int? = null,
    val isAuth: Boolean? = null
) : SelectableItem4 {
    /**
     * Never returns null. A missing orgName shows as an empty string.
     */
    override fun getItemName(): String {
        return orgName ?: ""
    }
}
