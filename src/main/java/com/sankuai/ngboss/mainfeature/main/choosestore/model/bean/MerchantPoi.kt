/*
 * Holds one organization record whose pois list holds child records of the same type; every field
 * is nullable, and the two flags compare orgType with OrgType codes.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.runtime.merchant.OrgType

@Keep
data class MerchantPoi(
    var orgId: Long?,
    var orgName: String?,
    var orgType: Int?,
    var rootType: Int?,
    var tenantId: Long?,
    var merchantNo: String?,
    var merchantName: String?,
    var poiId: Long?,
    var rootOrgId: Int?,
    var rootOrgName: String?,
    var createTime: Long?,
    var pois: List<MerchantPoi>?,
    var orgCode : String?
) {
    /**
     * False when orgType is null; otherwise true only if it equals the headquarters code.
     */
    val isHQ: Boolean
        get() = orgType != null && orgType == OrgType.HEADQUARTERS.type

    val isPoi: Boolean
        get() = orgType != null && orgType == OrgType.POI.type
}
