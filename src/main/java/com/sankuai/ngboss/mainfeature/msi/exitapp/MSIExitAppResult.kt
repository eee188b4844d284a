/*
 * Holds one success flag for an MSI result, true unless a caller passes false.
 */
package com.sankuai.ngboss.mainfeature.msi.exitapp

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIExitAppResult(val success: Boolean = true)
