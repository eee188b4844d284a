/*
 * Result of a password change, carrying only a success flag that is false by default.
 */
package com.sankuai.ngboss.mainfeature.msi.userportrait

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIModifyPwdResult(
  val success: Boolean = false
)
