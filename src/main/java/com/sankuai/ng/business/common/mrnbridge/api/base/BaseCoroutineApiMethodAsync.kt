/*
 * Bridges suspend-function API handlers onto the callback-based async API method. The callback
 * form of handle launches a coroutine on the default dispatcher that runs the suspend handle and
 * reports either the result or an error code through the callback. Each running job is kept in a
 * map shared by every instance and keyed by callback id, so onCancel can cancel it. The job
 * removes itself when it ends. Companion factories wrap a handler in an anonymous subclass,
 * optionally deriving the adapters from the reified types.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base

import com.sankuai.ng.business.common.mrnbridge.api.ApiException
import com.sankuai.ng.kmp.common.logger.Logger
import java.util.concurrent.CancellationException
import kotlin.jvm.JvmStatic
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.JsonParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import kotlinx.serialization.serializer

/**
 * 异步API方法基类，适配kotlin协程的方式实现
 */
abstract class BaseCoroutineApiMethodAsync<P, R>(
    name: String,
    scope: String,
    paramsAdapter: ParamsAdapter<out P>,
    resultAdapter: ResultAdapter<in R>
) : BaseApiMethodAsync<P, R>(
    name,
    scope,
    paramsAdapter,
    resultAdapter
), BaseCoroutineApiMethodAsyncHandler<P, R> {

    /**
     * One scope per instance on the Default dispatcher; calls are cancelled one at a time through
     * their Job in jobs, not through this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * 取消回调
     */
    override fun onCancel(callbackId: String) {
        // Cancelling only marks the job; its own finally block reports code 101 and removes the
        // entry.
        jobs[callbackId]?.run {
            // 能找的回调任务，直接取消执行
            cancel()
        } ?: run {
            // 没找到的话，打印警告
            Logger.w(methodName, "取消失败，未找到callbackId: $callbackId")
            jobs.remove(callbackId)
        }
    }

    /**
     * 方法处理逻辑
     */
    override fun handle(
        params: P,
        callback: BaseApiMethodAsync.Callback<R>,
    ) {
        // 用协程方式执行挂起函数，并拿到job对象
        val job = coroutineScope.launch(start = CoroutineStart.LAZY) {
            try {
                // Resolves to the one-argument suspend handle, not this callback overload.
                val result = handle(params)
                callback.onSuccess(result)
            } catch (e: ApiException) {
                // Catch order decides the code: ApiException keeps its own code, cancellation
                // gives 101, anything else gives 500.
                callback.onError(e.code, e.message ?: "")
            } catch (e: CancellationException) {
                Logger.i(methodName, "方法调用已被取消，callbackId: ${callback.callbackId}")
                callback.onError(101, "用户操作取消")
            } catch (e: Throwable) {
                callback.onError(500, "方法执行发生异常")
            } finally {
                // 执行完毕之后，移除job
                jobs.remove(callback.callbackId)
            }
        }
        // The job starts lazily so it is in the map before its body runs; otherwise a fast call
        // could remove its entry first and leave a finished job stored.
        jobs[callback.callbackId] = job
        job.start()
    }

    @Serializable
    companion object {

        /**
         * 协程job的集合，方便取消
         */
        private val jobs = ConcurrentHashMap<String, Job>()

        /**
         * Lets callers write the class name like a constructor with only a handler.
         */
        @JvmStatic
        inline operator fun <reified P, reified R> invoke(
            name: String,
            scope: String,
            handler: BaseCoroutineApiMethodAsyncHandler<P, R>,
        ): BaseCoroutineApiMethodAsync<P, R> {
            return newInstance(name, scope, handler)
        }

        @JvmStatic
        fun <P, R> newInstance(
            name: String,
            scope: String,
            paramsAdapter: ParamsAdapter<out P>,
            resultAdapter: ResultAdapter<in R>,
            handler: BaseCoroutineApiMethodAsyncHandler<P, R>,
        ): BaseCoroutineApiMethodAsync<P, R> {
            // Anonymous subclass that forwards the suspend handle to the given handler.
            return object : BaseCoroutineApiMethodAsync<P, R>(
                name,
                scope,
                paramsAdapter,
                resultAdapter
            ) {
                override suspend fun handle(params: P): R {
                    return handler.handle(params)
                }
            }
        }

        /**
         * Reified overload; the result adapter comes from defaultResultAdapter for R.
         */
        @JvmStatic
        inline fun <reified P, reified R> newInstance(
            name: String,
            scope: String,
            handler: BaseCoroutineApiMethodAsyncHandler<P, R>,
        ): BaseCoroutineApiMethodAsync<P, R> {
            // 参数适配器根据参数类型的序列化器生成
            return newInstance(
                name,
                scope,
                JsonParamsAdapter(serializer<P>()),
                defaultResultAdapter<R>(),
                handler
            )
        }
    }
}
