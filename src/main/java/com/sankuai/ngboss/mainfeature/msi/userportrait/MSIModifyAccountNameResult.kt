/*
 * Result of an account-name change, carrying only a success flag that is false by default.
 */
package com.sankuai.ngboss.mainfeature.msi.userportrait

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIModifyAccountNameResult(
    val success: Boolean = false
)
