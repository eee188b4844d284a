package com.sankuai.ng.business.common.mrnbridge.api

/**
 * interface response metrics
 */
data class ResponseMetrics(
    // native接口耗时
    var nativeStartTime: String? = null,
    var nativeEndTime: String? = null,
)
