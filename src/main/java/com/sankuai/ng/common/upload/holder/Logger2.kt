/*
 * Logging interface; error requires a non-null tag, unlike info and debug.
 */
package com.sankuai.ng.common.upload.holder

interface Logger2 {
    fun info(tag: String?, msg: String?)

    fun error(tag: String, msg: String?, tr: Throwable?)

    fun debug(tag: String?, msg: String?)
}
