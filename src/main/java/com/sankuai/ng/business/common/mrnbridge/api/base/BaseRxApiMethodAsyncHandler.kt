/*
 * Contract for an API that answers its parameters with an RxJava Single.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base

import io.reactivex.Single

/**
 * 使用rxjava Single实现的异步API
 */
interface BaseRxApiMethodAsyncHandler<P, R> {
    fun handle(params: P): Single<R>
}
