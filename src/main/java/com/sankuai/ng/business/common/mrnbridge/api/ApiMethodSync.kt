package com.sankuai.ng.business.common.mrnbridge.api

/**
 * API 同步调用模式
 */
abstract class ApiMethodSync : ApiMethod {
    /**
     * If the returned string starts with "MsiException:", it becomes a 500 failure whose message
     * is the remainder.
     */
    override val type: ApiType
        get() = ApiType.RETURN

    /**
     * 同步执行 API 调用
     *
     * @param args 包含 JS 端发送的参数和配置
     * @return 执行结果字符串，不能为 null
     * @throws Throwable 当执行失败时应该抛出异常，不能返回 null
     */
    abstract fun execSync(args: Args?): String
}
