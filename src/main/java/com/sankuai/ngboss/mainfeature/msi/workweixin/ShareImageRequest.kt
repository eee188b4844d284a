/*
 * Request to share an image, whose fields are all nullable strings that default to null, so any of
 * them may be omitted.
 */
package com.sankuai.ngboss.mainfeature.msi.workweixin

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class ShareImageRequest(
  val schema: String? = null,
  // 企微appId
  val appId: String? = null,
  // 企微应用agentId
  val agentId: String? = null,
  val image: String? = null,
  // 图片名称
  val fileName: String? = null
)
