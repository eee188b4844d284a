/*
 * Holds a single global callback; dispatch is dropped while no callback is set.
 */
package com.sankuai.ng.common.upload.holder

internal object MessageCallbackHolder {

    private var callback: MessageCallback? = null

    fun setCallback(newCallback: MessageCallback?) {
        callback = newCallback
    }

    fun dispatch(message: String) {
        callback?.onMessage(message)
    }
}
