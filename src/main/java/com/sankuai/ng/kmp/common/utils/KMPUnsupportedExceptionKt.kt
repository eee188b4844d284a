/*
 * Always throws KMPUnsupportedException, whose message names the replacement API when instead is
 * given.
 */
package com.sankuai.ng.kmp.common.utils

fun unsupportedException(instead: String? = null): Nothing {
    throw KMPUnsupportedException(instead)
}
