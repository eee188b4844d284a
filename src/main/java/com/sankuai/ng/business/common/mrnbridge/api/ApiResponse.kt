/*
 * Response to a bridge request that carries the request's type and callback id, so each result can
 * be matched to its caller.
 */
package com.sankuai.ng.business.common.mrnbridge.api

/**
 * describe: 响应对象
 */
data class ApiResponse(
  var type: ApiType,
  var callbackId: String?,
  var code: Int,
  var msg: String,
  var data: String,
  var innerData: InnerData,
  var metrics: ResponseMetrics,
) {
  companion object {
    /**
     * Builds a response from a request, copying its task id and native start time; the payload
     * data is left blank.
     */
    fun newInstance(request: ApiRequest, code: Int, msg: String): ApiResponse {
      val inner = InnerData(request.innerArgs.taskId)
      return ApiResponse(
        request.type,
        request.callbackId,
        code,
        msg,
        "",
        inner,
        ResponseMetrics(request.metrics.nativeStartTime)
      )
    }
  }
}
