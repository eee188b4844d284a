package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

/**
 * 组织信息
 *
 */
@Serializable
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
    val rootOrgId: Int?,
)
