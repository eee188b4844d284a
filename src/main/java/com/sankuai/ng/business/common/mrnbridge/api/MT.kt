package com.sankuai.ng.business.common.mrnbridge.api

/**
 * describe: mt对象
 */
data class MT(
  var sceneToken: String = ""
)
