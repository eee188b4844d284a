/*
 * Response to an image share, holding a single integer code that is zero by default.
 */
package com.sankuai.ngboss.mainfeature.msi.workweixin

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class ShareImageResponse(
  val code: Int = 0
)
