/*
 * Converts between React Native bridge maps and ApiRequest in both directions. parseApiRequest
 * reads the top-level keys and hands each nested map to a private builder, and each builder fills
 * in defaults for missing keys. toWritableMap writes a request back out as nested native maps. The
 * two directions do not match: bundleName is read but not written back, and msiStartTime is
 * written but never read here.
 */
package com.sankuai.ng.kmp.mrn.bridge.nativemodule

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
 * Returns null when the args map is absent. The _mt entry becomes an MT only when both the _mt map
 * and its sceneToken key exist with a non-null value; otherwise it stays null, and params is still
 * read.
 */
private fun buildArgs(map: ReadableNativeMap?): Args? {
    return map?.let {
        val params = it.getStringOrNull("params")
        val mt = it.getMapOrNull("_mt")?.getStringOrNull("sceneToken")?.let(::MT)
        Args(params, mt)
    }
}

private fun buildUIArgs(map: ReadableNativeMap?): UIArgs? {
    return map?.let {
        val pageId = it.getStringOrEmpty("pageId")
        val viewId = it.getStringOrEmpty("viewId")
        // A missing position map gives all zeros, and a partial one sets only its missing sides to
        // zero. For example, {top: 12.5} gives top 12.5 and left, weight and height 0.0.
        val position = it.getMapOrNull("position")?.let { position ->
            Position(
                top = position.getDoubleOrZero("top"),
                left = position.getDoubleOrZero("left"),
                weight = position.getDoubleOrZero("weight"),
                height = position.getDoubleOrZero("height")
            )
        } ?: Position(0.0, 0.0, 0.0, 0.0)
        UIArgs(pageId, viewId, position)
    }
}

/**
 * Unlike args and uiArgs, innerArgs is never null. An absent map gives three empty strings, while
 * a present map can still leave from as null.
 */
private fun buildInnerArgs(map: ReadableNativeMap?): InnerArgs {
    return map?.let {
        val from = it.getStringOrNull("from")
        val taskId = it.getStringOrEmpty("taskId")
        val bundleName = it.getStringOrEmpty("bundleName")
        // Arguments are passed by position as from, bundleName, taskId, so the constructor's
        // parameter order must match this call.
        InnerArgs(from, bundleName, taskId)
    } ?: InnerArgs("", "", "")
}

/**
 * nativeStartTime is set to the current time only when the caller sent a metrics map; without one,
 * RequestMetrics keeps its own defaults.
 */
private fun buildRequestMetrics(map: ReadableNativeMap?): RequestMetrics {
    return map?.let {
        RequestMetrics(
            feStartTime = it.getStringOrNull("feStartTime"),
            nativeStartTime = TimeManager.getCurrentTime().toString()
        )
    } ?: RequestMetrics()
}

/**
 * Missing string keys become empty strings, except callbackId, which stays null;
 * ApiType.getApiType resolves the type string.
 */
fun parseApiRequest(map: ReadableNativeMap): ApiRequest {
    return ApiRequest(
        scope = map.getStringOrEmpty("scope"),
        type = ApiType.getApiType(map.getStringOrEmpty("type")),
        name = map.getStringOrEmpty("name"),
        callbackId = map.getStringOrNull("callbackId"),
        args = buildArgs(map.getMapOrNull("args")),
        uiArgs = buildUIArgs(map.getMapOrNull("uiArgs")),
        innerArgs = buildInnerArgs(map.getMapOrNull("innerArgs")),
        metrics = buildRequestMetrics(map.getMapOrNull("metrics"))
    )
}

fun toWritableMap(request: ApiRequest): WritableNativeMap {
    return buildWritableMap {
        putString("name", request.name)
        putString("scope", request.scope)
        putString("callbackId", request.callbackId)
        request.args?.let { args ->
            putMap("args", buildWritableMap {
                putString("params", args.params)
                args._mt?.let { mt ->
                    putMap("_mt", buildWritableMap {
                        putString("sceneToken", mt.sceneToken)
                    })
                }
            })
        }
        request.uiArgs?.let { uiArgs ->
            putMap("uiArgs", buildWritableMap {
                putString("pageId", uiArgs.pageId)
                putString("viewId", uiArgs.viewId)
                putMap("position", buildWritableMap {
                    putDouble("top", uiArgs.position.top)
                    putDouble("weight", uiArgs.position.weight)
                    putDouble("left", uiArgs.position.left)
                    putDouble("height", uiArgs.position.height)
                })
            })
        }
        putMap("innerArgs", buildWritableMap {
            putString("from", request.innerArgs.from)
            putString("taskId", request.innerArgs.taskId)
        })
        putMap("metrics", buildWritableMap {
            putString("nativeStartTime", request.metrics.nativeStartTime)
            putString("msiStartTime", request.metrics.msiStartTime)
            putString("feStartTime", request.metrics.feStartTime)
        })
    }
}
