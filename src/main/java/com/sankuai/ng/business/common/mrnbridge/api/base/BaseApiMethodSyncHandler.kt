package com.sankuai.ng.business.common.mrnbridge.api.base

/**
 * Method logic only; the base class parses params and converts the result.
 */
fun interface BaseApiMethodSyncHandler<P, R> {
    fun handle(params: P): R
}
