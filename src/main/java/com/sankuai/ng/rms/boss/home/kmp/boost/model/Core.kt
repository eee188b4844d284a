/*
 * Serializable record of one store's profile, covering identifiers, name, contact, location,
 * branding, creation time and category hierarchy.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present in the
 * input, though its value may be null.
 */
@Serializable
data class Core(
    val poiId: Long?,
    val orgId: Int?,
    val merchantNo: String?,
    val poiName: String?,
    val phone: String?,
    val cityLocationName: String?,
    val cityLocationId: Long?,
    val logo: String?,
    val rootType: Int?,
    val provinceName: String?,
    val address: String?,
    val tenantId: Long?,
    val locationName: String?,
    val brandName: String?,
    val createdTime: Long?,
    val cateHierarchy: List<CateHierarchyTO>?,
    val mdcPoiId: Long?
)
