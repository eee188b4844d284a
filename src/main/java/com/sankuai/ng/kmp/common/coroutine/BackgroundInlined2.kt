/*
 * A blocking overload that passes p1 and p2 to a two-argument suspend block.
 */
package com.sankuai.ng.kmp.common.coroutine

inline fun <R> background(p1: Any?, crossinline block: suspend (p1: Any?, p2: Any?) -> R, p2: Any?): R = background {
    block(p1, p2)
}
