/*
 * Pushes a named event to listeners, carrying the request object.
 */
package com.sankuai.ng.business.common.mrnbridge.api

/**
 * describe: 推送事件
 */
interface DeviceEventEmitter {
  fun emit(eventName: String, request: ApiRequest)
}
