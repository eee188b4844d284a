/*
 * Carries the same thirteen nullable fields as HqOrg, except that rootOrgId takes the place of
 * rootOrgName.
 */
package com.sankuai.ngboss.baselibrary.runtime.model.bean

import android.support.annotation.Keep

@Keep
data class OrgDetailTO(
        val orgType: Int?,
        val rootType: Int?,
        val orgName: String?,
        val provinceName: String?,
        val cityName: String?,
        val districtName: String?,
        val address: String?,
        val tenantId: Long?,
        val merchantNo: String?,
        val poiId: Long?,
        val contactPhone: String?,
        val orgId: Int?,
        val rootOrgId: Int?
)
