/*
 * Bundles a code, a type and optional MSIAdImgData, defaulting to zero, an empty string and null.
 */
package com.sankuai.ngboss.mainfeature.msi.ad

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIGetAdImgResult(
    val code: Int = 0,
    val type: String = "",
    val data: MSIAdImgData? = null,
)
