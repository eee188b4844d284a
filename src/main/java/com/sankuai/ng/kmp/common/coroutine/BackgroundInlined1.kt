/*
 * A blocking overload that passes p1 to a one-argument suspend block.
 */
package com.sankuai.ng.kmp.common.coroutine

inline fun <R> background(crossinline block: suspend (p1: Any?) -> R, p1: Any?): R = background {
    block(p1)
}
