package com.sankuai.ng.business.common.mrnbridge.api

/**
 * describe: 内置响应对象
 */
data class InnerData(
  var taskId: String
)
