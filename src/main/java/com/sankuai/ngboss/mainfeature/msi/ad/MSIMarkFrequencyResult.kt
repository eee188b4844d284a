/*
 * Result data for an MSI call, with success defaulting to true.
 */
package com.sankuai.ngboss.mainfeature.msi.ad

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIMarkFrequencyResult(
    val success: Boolean = true
)
