/*
 * Replaces a null value with a fixed default: false, 0, the zero char or an empty string.
 */
package com.sankuai.ng.kmp.common.utils

/**
 * 去空安全的基本类型设定，用法：whatever.safe()
 * 当对象为null时，内部自动赋默认值
 */
fun Boolean?.safe(): Boolean {
    return this ?: false
}

fun Byte?.safe(): Byte {
    // Unlike the others, a null Byte becomes Byte.MIN_VALUE, -128, not 0.
    return this ?: Byte.MIN_VALUE
}

fun Char?.safe(): Char {
    return this ?: 0.toChar()
}

fun Int?.safe(): Int {
    return this ?: 0
}

fun Long?.safe(): Long {
    return this ?: 0
}

fun Float?.safe(): Float {
    return this ?: 0f
}

fun Double?.safe(): Double {
    return this ?: 0.0
}

fun String?.safe(): String {
    return this ?: ""
}
