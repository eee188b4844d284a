package com.sankuai.ng.business.common.mrnbridge.api.base

import com.sankuai.ng.business.common.mrnbridge.api.ApiMethodAsync
import com.sankuai.ng.business.common.mrnbridge.api.Args
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.logger.Logger
import kotlin.jvm.JvmStatic
import kotlinx.serialization.Serializable

/**
 * 异步API方法基类
 *
 * 使用模板方法模式，简化异步API开发：
 * 1. 泛型设计支持任意类型的参数和结果
 * 2. 统一的异常处理
 * 3. 开发者只需实现handle方法
 *
 * @param P 参数类型
 * @param R 结果类型
 */
abstract class BaseApiMethodAsync<P, R>(
    private val name: String,
    private val scope: String,
    private val paramsAdapter: ParamsAdapter<out P>,
    private val resultAdapter: ResultAdapter<in R>
) : ApiMethodAsync(), BaseApiMethodAsyncHandler<P, R> {

    /**
     * 异步执行API方法
     *
     * @param args 调用参数
     * @param callback 异步回调接口
     */
    override fun execAsync(args: Args?, callback: com.sankuai.ng.business.common.mrnbridge.api.Callback) {
        // 1. 解析参数
        val params = try {
            // Parsing runs before handle. Any exception here, including a missing request schema,
            // is logged and reported as code 400, and the return means handle never runs for that
            // call.
            paramsAdapter.parseParams(args)
        } catch (e: Exception) {
            // 参数解析异常
            Logger.e(methodName, e)
            // Falls back to a fixed text when the exception has no message.
            callback.onError(400, e.message ?: "参数错误")
            return
        }

        // 2. 调用子类实现的业务逻辑
        handle(params, object : Callback<R> {
            // The handler sees the same callback id as the bridge callback.
            override val callbackId: String = callback.callbackId

            override fun onSuccess(result: R) {
                // The try also covers callback.onSuccess, so an exception thrown by the bridge
                // callback itself is reported through onError with code 500.
                try {
                    // 3. 转换结果为字符串
                    val jsonResult = resultAdapter.convertResult(result)
                    // 4. 回调成功
                    callback.onSuccess(jsonResult)
                } catch (e: Exception) {
                    // 结果转换异常
                    Logger.e(methodName, e)
                    callback.onError(500, e.message ?: "方法执行发生异常")
                }
            }

            // Handler errors pass through with their own code and message. Unlike parse and
            // conversion failures, they are not logged here.
            override fun onError(code: Int, msg: String) {
                callback.onError(code, msg)
            }
        })
    }

    /**
     * Also used as the log tag for parse and conversion failures.
     */
    override val methodName: String
        get() = name

    override val methodScope: String
        get() = scope

    /**
     * 回调接口
     *
     * @param R 结果类型
     */
    interface Callback<R> {
        /**
         * 调用成功，回调结果
         *
         * @param result 返回结果对象
         */
        fun onSuccess(result: R)

        /**
         * 调用失败，回调错误信息
         *
         * @param code 错误码
         * @param message 错误信息
         */
        fun onError(code: Int, message: String)

        /**
         * 获取callbackId
         */
        val callbackId: String
    }

    @Serializable
    companion object {
        /**
         * 创建API方法实例（便捷方法）
         *
         * 使用委托模式，将业务逻辑委托给handler
         * 注意：泛型P和R需要在调用时显式指定
         *
         * @param name 方法名
         * @param scope 作用域
         * @param handler 业务逻辑处理器（委托对象）
         * @return API方法实例
         */
        @JvmStatic
        inline fun <reified P, reified R> newInstance(
            name: String,
            scope: String,
            handler: BaseApiMethodAsyncHandler<P, R>
        ): BaseApiMethodAsync<P, R> {
            val paramsAdapter = defaultParamsAdapter<P>()
            val resultAdapter = defaultResultAdapter<R>()

            return newInstance(name, scope, paramsAdapter, resultAdapter, handler)
        }

        /**
         * 创建API方法实例（使用自定义适配器）
         *
         * 注意：泛型P和R需要在调用时显式指定
         *
         * @param name 方法名
         * @param scope 作用域
         * @param paramsAdapter 自定义参数适配器
         * @param resultAdapter 自定义结果适配器
         * @param handler 业务逻辑处理器（委托对象）
         * @return API方法实例
         */
        @JvmStatic
        fun <P, R> newInstance(
            name: String,
            scope: String,
            paramsAdapter: ParamsAdapter<P>,
            resultAdapter: ResultAdapter<R>,
            handler: BaseApiMethodAsyncHandler<P, R>
        ): BaseApiMethodAsync<P, R> {
            // 将业务逻辑委托给handler
            return object : BaseApiMethodAsync<P, R>(name, scope, paramsAdapter, resultAdapter),
                BaseApiMethodAsyncHandler<P, R> by handler {}
        }

        /**
         * 创建异步API方法（简化版）
         *
         * 注意：泛型P和R需要在调用时显式指定
         *
         * @param name 方法名
         * @param scope 作用域
         * @param handler 业务逻辑处理器
         * @return API方法实例
         */
        @JvmStatic
        inline operator fun <reified P, reified R> invoke(
            name: String,
            scope: String,
            handler: BaseApiMethodAsyncHandler<P, R>
        ): BaseApiMethodAsync<P, R> {
            // 创建默认的适配器
            val paramsAdapter = defaultParamsAdapter<P>()
            val resultAdapter = defaultResultAdapter<R>()

            // 使用工厂方法创建
            return newInstance(name, scope, paramsAdapter, resultAdapter, handler)
        }
    }
}
