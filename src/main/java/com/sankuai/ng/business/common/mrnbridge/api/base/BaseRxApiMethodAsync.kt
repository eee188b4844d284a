/*
 * Adapts an RxJava Single-based API to callback-style async calls. handle(params, callback)
 * subscribes to the subclass's Single, stores its Disposable under the callback's id and forwards
 * success or error to the callback. onCancel disposes the stored entry, which reports a
 * cancellation error to the callback. Success, error and cancel each remove the entry.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base

import com.sankuai.ng.business.common.mrnbridge.api.ApiException
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.logger.Logger
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.serialization.Serializable
import java.util.concurrent.ConcurrentHashMap

/**
 * 所有通过rx返回异步结果的api的基类。这里的回调是通过map保存，当触发dispose时也会及时的取消回调
 */
abstract class BaseRxApiMethodAsync<P, R>(
    name: String,
    scope: String,
    paramsAdapter: ParamsAdapter<P>,
    resultAdapter: ResultAdapter<R>
) : BaseApiMethodAsync<P, R>(
    name, scope, paramsAdapter, resultAdapter
), BaseRxApiMethodAsyncHandler<P, R> {
    @Serializable
    companion object {
        @JvmStatic
        inline operator fun <reified P, reified R> invoke(
            name: String,
            scope: String,
            handler: BaseRxApiMethodAsyncHandler<P, R>
        ): BaseRxApiMethodAsync<P, R> {
            // Adapters are derived from the reified P and R, so these inline factories need both
            // types known at the call site.
            return newInstance(name, scope, defaultParamsAdapter<P>(), defaultResultAdapter<R>(), handler)
        }

        @JvmStatic
        fun <P, R> newInstance(
            name: String,
            scope: String,
            paramsAdapter: ParamsAdapter<P>,
            resultAdapter: ResultAdapter<R>,
            handler: BaseRxApiMethodAsyncHandler<P, R>
        ): BaseRxApiMethodAsync<P, R> {
            return object : BaseRxApiMethodAsync<P, R>(name, scope, paramsAdapter, resultAdapter) {
                override fun handle(params: P): Single<R> {
                    return handler.handle(params)
                }
            }
        }

        @JvmStatic
        inline fun <reified P, reified R> newInstance(
            name: String,
            scope: String,
            handler: BaseRxApiMethodAsyncHandler<P, R>
        ): BaseRxApiMethodAsync<P, R> {
            return newInstance(name, scope, defaultParamsAdapter<P>(), defaultResultAdapter<R>(), handler)
        }
    }

    /**
     * Live subscriptions keyed by callbackId, held in a concurrent map; a second call that reuses
     * an id overwrites the earlier entry.
     */
    private val disposables = ConcurrentHashMap<String, Disposable>()

    override fun handle(params: P, callback: Callback<R>) {
        // doOnDispose sits upstream of subscribe, so disposing the Disposable saved in onSubscribe
        // runs it and the callback gets code 101.
        handle(
            params
        ).doOnDispose {
            Logger.i(methodName, "方法调用已被取消，callbackId: ${callback.callbackId}")
            callback.onError(101, "用户操作取消")
        }.subscribe(object : SingleObserver<R> {
            override fun onSubscribe(d: Disposable) {
                disposables[callback.callbackId] = d
            }

            override fun onError(e: Throwable) {
                disposables.remove(callback.callbackId)
                // An ApiException keeps its own code and message, with a null message becoming an
                // empty string; any other throwable is reported as code 500.
                if (e is ApiException) {
                    callback.onError(e.code, e.message ?: "")
                } else {
                    callback.onError(500, "方法执行发生异常")
                }
            }

            override fun onSuccess(result: R & Any) {
                disposables.remove(callback.callbackId)
                callback.onSuccess(result)
            }
        })
    }

    override fun onCancel(callbackId: String) {
        // dispose() returns Unit, so the remove runs whenever an entry exists. The warning is
        // logged only when no entry is stored for callbackId, for example after the call has
        // already finished.
        disposables[callbackId]?.dispose()?.also { disposables.remove(callbackId) }
            ?: Logger.w(methodName, "取消失败，未找到callbackId: $callbackId")
    }
}
