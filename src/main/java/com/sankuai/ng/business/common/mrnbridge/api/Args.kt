package com.sankuai.ng.business.common.mrnbridge.api

/**
 * describe: 请求参数
 */
data class Args(
  var params: String? = null,
  var _mt: MT? = null
)
