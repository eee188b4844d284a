/*
 * A suspend handler that turns typed params into a typed result.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base

interface BaseCoroutineApiMethodAsyncHandler<P, R> {

    /** 方法的具体实现 */
    suspend fun handle(params: P): R
}
