/*
 * Wraps a single watermark text as a result value.
 */
package com.sankuai.ngboss.mainfeature.msi.storeselector

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIGetWaterMarkTextResult(
    val text: String = ""
)
