package com.sankuai.ng.business.common.mrnbridge.api.base

import com.sankuai.ng.business.common.mrnbridge.api.ApiException
import com.sankuai.ng.business.common.mrnbridge.api.ApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.Args
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import kotlin.jvm.JvmStatic
import kotlinx.serialization.Serializable

/**
 * 同步API方法基类
 *
 * 使用模板方法模式，简化同步API开发：
 * 1. 泛型设计支持任意类型的参数和结果
 * 2. 统一的异常处理
 * 3. 开发者只需实现handle方法
 *
 * @param P 参数类型
 * @param R 结果类型
 */
abstract class BaseApiMethodSync<P, R>(
    private val name: String,
    private val scope: String,
    private val paramsAdapter: ParamsAdapter<P>,
    private val resultAdapter: ResultAdapter<R>
) : ApiMethodSync(), BaseApiMethodSyncHandler<P, R> {

    /**
     * 同步执行API方法
     *
     * @param args 调用参数
     * @return 结果字符串
     */
    override fun execSync(args: Args?): String {
        // 1. 解析参数
        val params = try {
            // Only parse failures are wrapped. Exceptions from handle and from convertResult leave
            // execSync unchanged.
            paramsAdapter.parseParams(args)
        } catch (e: Exception) {
            // Wraps with code 400 and keeps the original exception as the cause. A missing request
            // schema also lands here, because error() throws inside parseParams.
            throw ApiException(400, e.message ?: "参数错误", e)
        }

        // 2. 调用子类实现的业务逻辑
        val result = handle(params)

        // 3. 转换结果为字符串
        return resultAdapter.convertResult(result)
    }

    override val methodName: String
        get() = name

    override val methodScope: String
        get() = scope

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
            handler: BaseApiMethodSyncHandler<P, R>
        ): BaseApiMethodSync<P, R> {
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
            handler: BaseApiMethodSyncHandler<P, R>
        ): BaseApiMethodSync<P, R> {
            // 将业务逻辑委托给handler
            return object : BaseApiMethodSync<P, R>(name, scope, paramsAdapter, resultAdapter),
                BaseApiMethodSyncHandler<P, R> by handler {}
        }

        /**
         * 创建同步API方法（简化版）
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
            handler: BaseApiMethodSyncHandler<P, R>
        ): BaseApiMethodSync<P, R> {
            // 创建默认的适配器
            val paramsAdapter = defaultParamsAdapter<P>()
            val resultAdapter = defaultResultAdapter<R>()

            // 使用工厂方法创建
            return newInstance(name, scope, paramsAdapter, resultAdapter, handler)
        }
    }
}
