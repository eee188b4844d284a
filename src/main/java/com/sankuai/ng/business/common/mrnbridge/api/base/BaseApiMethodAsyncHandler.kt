/*
 * Single-method contract that takes params and reports its result through a callback, not a return
 * value.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base

/**
 * Being a fun interface, a lambda can serve as the handler.
 */
fun interface BaseApiMethodAsyncHandler<P, R> {
    fun handle(params: P, callback: BaseApiMethodAsync.Callback<R>)
}
