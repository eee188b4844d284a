/*
 * Sink for log text, to which LogWriterHolder forwards its write and flush calls.
 */
package com.sankuai.ng.common.upload.holder

internal interface LogListener {
    fun write(log: String)

    fun flush()
}
