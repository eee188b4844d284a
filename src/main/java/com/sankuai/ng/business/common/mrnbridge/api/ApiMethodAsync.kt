package com.sankuai.ng.business.common.mrnbridge.api

/**
 * API 异步调用模式
 */
abstract class ApiMethodAsync : ApiMethod {
    /**
     * A CANCEL request reaches onCancel only for subclasses of this class. Other methods get a 400
     * response.
     */
    override val type: ApiType
        get() = ApiType.CALLBACK

    /**
     * 异步执行 API 调用
     *
     * @param args 包含 JS 端发送的参数和配置信息
     * @param callback 用于返回执行结果或错误信息的回调对象
     */
    abstract fun execAsync(args: Args?, callback: Callback)

    /**
     * 取消指定的回调
     * 
     * @param callbackId 要取消的回调ID
     * 
     * 注意：这是一个可选实现的方法，具体实现类可以根据需要重写
     */
    open fun onCancel(callbackId: String) {
        // do nothing
    }
}
