/*
 * Forwards write and flush to the single registered LogListener; both calls do nothing while none
 * is set.
 */
package com.sankuai.ng.common.upload.holder

internal object LogWriterHolder {

    private var listener: LogListener? = null

    fun setListener(newListener: LogListener?) {
        listener = newListener
    }

    fun write(message: String) {
        listener?.write(message)
    }

    fun flush() {
        listener?.flush()
    }
}
