/*
 * A blocking overload that passes p1, p2 and p3 to the suspend block.
 */
package com.sankuai.ng.kmp.common.coroutine

inline fun <R> background(p1: Any?, p2: Any?, crossinline block: suspend (p1: Any?, p2: Any?, p3: Any?) -> R, p3: Any?): R =
    background {
        block(p1, p2, p3)
    }
