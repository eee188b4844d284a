/*
 * Holds one call from JS to native: its scope, return type, method name, callback id, arguments,
 * UI and inner settings, and timing metrics. Every property is mutable; ApiCallManager writes
 * metrics.nativeStartTime during dispatch.
 */
package com.sankuai.ng.business.common.mrnbridge.api

/**
 * API 请求参数
 *
 * @param scope 使用范围
 * @param type 返回方式
 * @param name 方法名字
 * @param callbackId 通信回调Id,仅异步回调方式有效
 * @param args JS传过来的参数
 * @param uiArgs UI配置
 * @param innerArgs 内部参数
 * @param metrics 耗时监控指标
 */
data class ApiRequest(
    var scope: String,
    var type: ApiType,
    var name: String,
    var callbackId: String? = null,
    var args: Args? = null,
    var uiArgs: UIArgs? = null,
    var innerArgs: InnerArgs,
    var metrics: RequestMetrics,
) {
    companion object {
        /**
         * Gives an empty-named RETURN request with blank inner arguments and fresh metrics.
         */
        fun newInstance() = ApiRequest("", ApiType.RETURN, "",
                                       innerArgs = InnerArgs(null, "", ""),
                                       metrics = RequestMetrics())
    }

    /**
     * Compares all eight properties, in the same way the generated data-class equality would.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiRequest) return false

        if (scope != other.scope) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (callbackId != other.callbackId) return false
        if (args != other.args) return false
        if (uiArgs != other.uiArgs) return false
        if (innerArgs != other.innerArgs) return false
        if (metrics != other.metrics) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier chain, and a null field adds 0. Since the properties are var,
     * mutating a request used as a hash key changes its hash.
     */
    override fun hashCode(): Int {
        var result = scope.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (callbackId?.hashCode() ?: 0)
        result = 31 * result + (args?.hashCode() ?: 0)
        result = 31 * result + (uiArgs?.hashCode() ?: 0)
        result = 31 * result + innerArgs.hashCode()
        result = 31 * result + metrics.hashCode()
        return result
    }
}
