/*
 * Describes an organization, all fields nullable, usable as a selectable item.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import com.sankuai.ngboss.ui.select.SelectItem
import android.support.annotation.Keep

@Keep
data class SupplyChainCenterTO(
    val orgId: Int? = null,
    val orgName: String? = "",
    val orgType: Int? = null,
    val orgStatus: Int? = null,
    val isAuth: Boolean? = null
) : SelectItem {
    override fun getItemName(): String {
        // A null orgName yields an empty string.
        return orgName ?: ""
    }
}
