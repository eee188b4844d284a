/*
 * Serializable record of an organization's ids, type codes, address parts and contact phone; every
 * property is nullable, so callers must handle null in each field.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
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
    val tenantId: Long?,
)
