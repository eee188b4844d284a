/*
 * Unchecked generic casts that fall back to empty collections, plus a String.format that fills %@
 * placeholders with args in order.
 */
package com.sankuai.ng.kmp.common.utils

/**
 * 未经检查的泛型强制转换，接收者为null时返回空集合
 */
@Suppress("UNCHECKED_CAST")
fun <T> List<*>?.cast(): List<T> = (this as? List<T>) ?: listOf()

@Suppress("UNCHECKED_CAST")
fun <K, V> Map<*, *>?.cast(): Map<K, V> = (this as? Map<K, V>) ?: mapOf()

@Suppress("UNCHECKED_CAST")
fun <T> List<*>?.castType(): List<T> {
    return (this as? List<T>) ?: listOf()
}

@Suppress("SUSPICIOUS_VARARG_PARAMETER_TYPE")
fun String.format(vararg args: Any?): String {
    if (args.isEmpty()) {
        return this
    }

    // There is one more piece than placeholders, so "a%@b" splits into [a, b] and needs one arg;
    // any other count returns the string unchanged.
    val strArray = "%@".toRegex().split(this)

    if (args.size != strArray.size - 1) return this

    var result = ""
    strArray.forEachIndexed { index, s ->
        result += s
        if (index < args.size) {
            result += args[index]
        }
    }
    return result
}
