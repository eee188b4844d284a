package com.sankuai.ngboss.mainfeature.msi.runtime

import com.meituan.msi.annotations.MsiSupport

/**
 * Carries a key and a value string, each defaulting to empty when omitted.
 */
@MsiSupport
data class RmsSetStorageParams(
    val key: String = "",
    val value: String = "",
)
