/*
 * Helpers for React Native maps. The getters check hasKey first, so an absent key gives null, an
 * empty string or zero instead of a lookup on a missing key. buildWritableMap creates a native map
 * and fills it through a receiver lambda.
 */
package com.sankuai.ng.kmp.mrn.bridge.nativemodule

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.bridge.WritableNativeMap

internal fun ReadableNativeMap.getMapOrNull(name: String): ReadableNativeMap? {
    return if (hasKey(name)) getMap(name) else null
}

internal fun ReadableNativeMap.getStringOrNull(name: String): String? {
    return if (hasKey(name)) getString(name) else null
}

internal fun ReadableNativeMap.getStringOrEmpty(name: String): String {
    // A key that is present but holds null also yields the empty string.
    return if (hasKey(name)) getString(name) ?: "" else ""
}

internal fun ReadableNativeMap.getDoubleOrZero(name: String): Double {
    return if (hasKey(name)) getDouble(name) else 0.0
}

internal fun buildWritableMap(action: WritableNativeMap.() -> Unit): WritableNativeMap {
    // The cast throws ClassCastException if Arguments.createMap returns a map that is not a
    // WritableNativeMap.
    return (Arguments.createMap() as WritableNativeMap).apply(action)
}

internal fun WritableNativeMap.putString(key: String, value: String?) {
    putString(key, value)
}

internal fun WritableNativeMap.putInt(key: String, value: Int) {
    putInt(key, value)
}

internal fun WritableNativeMap.putDouble(key: String, value: Double) {
    putDouble(key, value)
}

internal fun WritableNativeMap.putMap(key: String, value: WritableNativeMap) {
    putMap(key, value)
}
