/*
 * Holds one organization's nullable fields: ids, type codes, merchant number, names, province,
 * city and district, address, contact phone and tenant id.
 */
package com.sankuai.ngboss.baselibrary.runtime.model.bean

import android.support.annotation.Keep

@Keep
data class HqOrg(
        val poiId: Long?,
        val rootOrgName: String?,
        val orgId: Int?,
        val orgType: Int?,
        val rootType: Int?,
        val merchantNo: String?,
        val orgName: String?,
        val provinceName: String?,
        val cityName: String?,
        val districtName: String?,
        val address: String?,
        val contactPhone: String?,
        val tenantId: Long?
)
