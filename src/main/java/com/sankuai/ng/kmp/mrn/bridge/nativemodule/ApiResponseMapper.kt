/*
 * Turns an ApiResponse into a native map for the bridge. It passes the request's nativeStartTime
 * through and sets nativeEndTime to the current time when this function runs, not when the
 * response was built.
 */
package com.sankuai.ng.kmp.mrn.bridge.nativemodule

import com.facebook.react.bridge.WritableNativeMap
import com.sankuai.ng.business.common.mrnbridge.api.ApiResponse
import com.sankuai.ng.kmp.common.utils.TimeManager

fun toWritableMap(response: ApiResponse): WritableNativeMap {
    return buildWritableMap {
        putString("callbackId", response.callbackId)
        putInt("code", response.code)
        putString("msg", response.msg)
        putString("data", response.data)
        putMap("innerData", buildWritableMap {
            putString("taskId", response.innerData.taskId)
        })
        putMap("metrics", buildWritableMap {
            putString("nativeStartTime", response.metrics.nativeStartTime)
            putString("nativeEndTime", TimeManager.getCurrentTime().toString())
        })
    }
}
