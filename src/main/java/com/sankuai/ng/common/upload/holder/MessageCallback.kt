/*
 * Receiver for the string messages that MessageCallbackHolder.dispatch delivers.
 */
package com.sankuai.ng.common.upload.holder

internal interface MessageCallback {
    fun onMessage(method: String)
}
