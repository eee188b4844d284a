package com.sankuai.ng.business.common.mrnbridge.api

/**
 * describe: 请求内置参数对象
 */
data class InnerArgs(
  var from: String? = null,
  var bundleName: String,
  var taskId: String
)
