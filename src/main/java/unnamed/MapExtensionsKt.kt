/*
 * Kotlin helpers over React Native bridge maps: buildMap creates a writable map and fills it
 * through a receiver lambda, and the getters return a default when a key is absent instead of
 * reading it.
 */
package unnamed

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.bridge.WritableNativeMap

inline fun buildMap(action: WritableNativeMap.() -> Unit): WritableNativeMap {
    return (Arguments.createMap() as WritableNativeMap).apply(action)
}

fun ReadableNativeMap.getStringOrEmpty(name: String): String {
    // A present key holding null also yields an empty string.
    return if (hasKey(name)) getString(name) ?: "" else ""
}

fun ReadableNativeMap.getDoubleOrZero(name: String): Double {
    // Absent keys give 0.0, so a missing value cannot be told apart from a stored zero.
    return if (hasKey(name)) getDouble(name) else 0.0
}

fun ReadableNativeMap.getMapOrNull(name: String): ReadableNativeMap? {
    return if (hasKey(name)) getMap(name) else null
}

fun ReadableNativeMap.getStringOrNull(name: String): String? {
    return if (hasKey(name)) getString(name) else null
}

fun WritableNativeMap.putString(key: String, value: String?) = putString(key, value)

fun WritableNativeMap.putDouble(key: String, value: Double) = putDouble(key, value)

fun WritableNativeMap.putInt(key: String, value: Int) = putInt(key, value)

fun WritableNativeMap.putMap(key: String, map: WritableNativeMap?) = putMap(key, map)
