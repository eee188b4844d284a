package com.sankuai.ngboss.mainfeature.msi.runtime

import com.meituan.msi.annotations.MsiSupport

/**
 * Carries a single key string, which is empty unless the caller supplies one.
 */
@MsiSupport
data class RmsStorageParams(
    val key: String = "",
)
