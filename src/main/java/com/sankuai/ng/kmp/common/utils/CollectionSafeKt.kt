/*
 * Turns nullable collections into non-null ones, returning an empty collection when the receiver
 * is null.
 */
package com.sankuai.ng.kmp.common.utils

/**
 * 处理任意类型集合：whatever.safe()
 * 当集合为null时，内部自动创建emptyList
 */
fun <T> List<T>?.safe(): List<T> {
    return this?.toList() ?: listOf()
}


fun <T> Set<T>?.safe(): Set<T> {
    return this?.toCollection(LinkedHashSet()) ?: mutableSetOf()
}


fun <K, V> Map<K, V>?.safe(): Map<K, V> {
    // Drops entries whose key or value is null, so {a=1, b=null} becomes {a=1}, and keeps the
    // remaining order in a LinkedHashMap.
    return this?.mapNotNull {
        val key = it.key
        val value = it.value
        if (key == null || value == null) {
            null
        } else {
            key to value
        }
    }?.toMap(LinkedHashMap()) ?: mutableMapOf()
}
