/*
 * Receives a request's outcome, either a payload or an error code and message.
 */
package com.sankuai.ng.business.common.mrnbridge.api

/**
 * describe: 请求结果回调
 */
interface Callback {
  val callbackId: String
  fun onSuccess(data: String)
  fun onError(code: Int, msg: String)
}
