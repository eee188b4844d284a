/*
 * Immutable record of identifiers, names, contact, location, branding and category hierarchy
 * values; every property is nullable with no default, so each constructor argument must be passed,
 * possibly as null.
 */
package com.sankuai.ngboss.baselibrary.runtime.model.bean

import android.support.annotation.Keep
import com.sankuai.ng.rms.boss.home.kmp.boost.model.CateHierarchyTO

/**
 * Keep stops code shrinkers such as R8 from removing or renaming this class and its properties.
 */
@Keep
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
