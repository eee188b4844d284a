/*
 * Converts bridge requests between a React Native map and `ApiRequest`. `parseApiRequest` reads
 * the top-level strings itself and passes each nested map to a private helper. Each helper
 * tolerates a missing key or map by falling back to null, empty or zero values. `toWritableMap`
 * goes the other way, writing the request back as nested native maps.
 */
package unnamed

import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.bridge.WritableNativeMap
import com.sankuai.ng.business.common.mrnbridge.api.ApiRequest
import com.sankuai.ng.business.common.mrnbridge.api.ApiType
import com.sankuai.ng.business.common.mrnbridge.api.Args
import com.sankuai.ng.business.common.mrnbridge.api.InnerArgs
import com.sankuai.ng.business.common.mrnbridge.api.MT
import com.sankuai.ng.business.common.mrnbridge.api.Position
import com.sankuai.ng.business.common.mrnbridge.api.RequestMetrics
import com.sankuai.ng.business.common.mrnbridge.api.UIArgs
import com.sankuai.ng.kmp.common.utils.TimeManager

/**
 * Missing top-level strings become empty, except `callbackId`, which stays null. `args` and
 * `uiArgs` can come back null, while `innerArgs` and `metrics` always get a value from their
 * helpers.
 */
fun parseApiRequest(map: ReadableNativeMap): ApiRequest {
    return ApiRequest(
        scope = map.getStringOrEmpty("scope"),
        type = ApiType.getApiType(map.getStringOrEmpty("type")),
        name = map.getStringOrEmpty("name"),
        args = parseArgs(map.getMapOrNull("args")),
        uiArgs = parseUiArgs(map.getMapOrNull("uiArgs")),
        innerArgs = parseInnerArgs(map.getMapOrNull("innerArgs")),
        metrics = parseMetrics(map.getMapOrNull("metrics")),
        callbackId = map.getStringOrNull("callbackId")
    )
}

/**
 * Returns null when there is no `args` map. `_mt` is built only when both the `_mt` map and its
 * `sceneToken` are present; otherwise it is null.
 */
private fun parseArgs(map: ReadableNativeMap?): Args? {
    return map?.run {
        Args(
            params = getStringOrNull("params"),
            _mt = getMapOrNull("_mt")?.run {
                getStringOrNull("sceneToken")?.let(::MT)
            }
        )
    }
}

/**
 * Never returns null. An absent map gives an `InnerArgs` with every field empty. A present map
 * leaves a missing `from` as null but turns a missing `taskId` or `bundleName` into an empty
 * string.
 */
private fun parseInnerArgs(map: ReadableNativeMap?): InnerArgs {
    return map?.run {
        InnerArgs(
            from = getStringOrNull("from"),
            taskId = getStringOrEmpty("taskId"),
            bundleName = getStringOrEmpty("bundleName"),
        )
    } ?: InnerArgs(
        from = "",
        taskId = "",
        bundleName = "",
    )
}

/**
 * `nativeStartTime` is stamped with the current time at parse, and only when a metrics map came
 * in. With no map, the no-argument `RequestMetrics()` is used instead.
 */
private fun parseMetrics(map: ReadableNativeMap?): RequestMetrics {
    return map?.run {
        RequestMetrics(
            nativeStartTime = TimeManager.getCurrentTime().toString(),
            feStartTime = getStringOrNull("feStartTime"),
        )
    } ?: RequestMetrics()
}

/**
 * Returns null when there is no `uiArgs` map. A missing `position` map becomes all zeros, and
 * inside a present map each missing key reads as 0.0 on its own.
 */
private fun parseUiArgs(map: ReadableNativeMap?): UIArgs? {
    return map?.run {
        UIArgs(
            pageId = getStringOrEmpty("pageId"),
            viewId = getStringOrEmpty("viewId"),
            position = getMapOrNull("position")?.run {
                Position(
                    top = getDoubleOrZero("top"),
                    left = getDoubleOrZero("left"),
                    weight = getDoubleOrZero("weight"),
                    height = getDoubleOrZero("height"),
                )
            } ?: Position(0.0, 0.0, 0.0, 0.0)
        )
    }
}

/**
 * The `args` and `uiArgs` keys are left out entirely when those values are null. `innerArgs` and
 * `metrics` are always written because parsing always fills them.
 */
fun toWritableMap(request: ApiRequest): WritableNativeMap {
    return buildWriteableMap {
        writeString("name", request.name)
        writeString("scope", request.scope)
        writeString("callbackId", request.callbackId)
        request.args?.let { args ->
            writeMap("args", buildWriteableMap {
                writeString("params", args.params)
                args._mt?.let { mt ->
                    writeMap("_mt", buildWriteableMap {
                        writeString("sceneToken", mt.sceneToken)
                    })
                }
            })
        }
        request.uiArgs?.let { uiArgs ->
            writeMap("uiArgs", buildWriteableMap {
                writeString("pageId", uiArgs.pageId)
                writeString("viewId", uiArgs.viewId)
                writeMap("position", buildWriteableMap {
                    writeDouble("top", uiArgs.position.top)
                    writeDouble("weight", uiArgs.position.weight)
                    writeDouble("left", uiArgs.position.left)
                    writeDouble("height", uiArgs.position.height)
                })
            })
        }
        // Only `from` and `taskId` go back into the map, so `bundleName` does not carry over.
        writeMap("innerArgs", buildWriteableMap {
            writeString("from", request.innerArgs.from)
            writeString("taskId", request.innerArgs.taskId)
        })
        // `msiStartTime` is written here even though `parseMetrics` never reads it from the
        // incoming map.
        writeMap("metrics", buildWriteableMap {
            writeString("nativeStartTime", request.metrics.nativeStartTime)
            writeString("msiStartTime", request.metrics.msiStartTime)
            writeString("feStartTime", request.metrics.feStartTime)
        })
    }
}
