/*
 * Converts an ApiResponse into a React Native WritableNativeMap, copying its top-level fields and
 * nesting taskId under innerData and timing values under metrics.
 */
@file:JvmName("ApiResponseMapper")

package unnamed

import com.facebook.react.bridge.WritableNativeMap
import com.sankuai.ng.business.common.mrnbridge.api.ApiResponse
import com.sankuai.ng.kmp.common.utils.TimeManager

fun toWritableMap(response: ApiResponse): WritableNativeMap = buildWriteableMap {
    putStringValue("callbackId", response.callbackId)
    putIntValue("code", response.code)
    putStringValue("msg", response.msg)
    putStringValue("data", response.data)
    putMapValue("innerData", buildWriteableMap {
        putStringValue("taskId", response.innerData.taskId)
    })
    putMapValue("metrics", buildWriteableMap {
        putStringValue("nativeStartTime", response.metrics.nativeStartTime)
        // The end time is read at conversion time, not from the response, so it marks when this
        // map was built.
        putStringValue("nativeEndTime", TimeManager.getCurrentTime().toString())
    })
}
