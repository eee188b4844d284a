/*
 * Optional start timestamps kept as strings; responses copy nativeStartTime.
 */
package com.sankuai.ng.business.common.mrnbridge.api

data class RequestMetrics(
  var feStartTime: String? = null,
  var nativeStartTime: String? = null,
  var msiStartTime: String? = null
)
