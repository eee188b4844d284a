package com.sankuai.ngboss.mainfeature.msi.runtime

import com.meituan.msi.annotations.MsiSupport

/**
 * Carries needRefresh as a nullable string rather than a Boolean, and it defaults to null.
 */
@MsiSupport
data class NeedRefreshPoiNameParams(
    val needRefresh: String? = null
)
