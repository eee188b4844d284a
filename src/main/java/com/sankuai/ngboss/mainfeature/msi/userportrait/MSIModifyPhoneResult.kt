/*
 * Result of a phone change: a success flag, false by default, and a mobile value that may be null.
 */
package com.sankuai.ngboss.mainfeature.msi.userportrait

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIModifyPhoneResult(
  val success: Boolean = false,
  val mobile: String? = null
)
