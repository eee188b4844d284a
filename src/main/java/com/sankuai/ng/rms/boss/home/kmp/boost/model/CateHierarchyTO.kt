package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

/**
 * 品类
 */
@Serializable
data class CateHierarchyTO(
    var categoryId: Int? = null,
    var categoryName: String? = null,
    var categoryLevel: Int? = null
)
