/*
 * Serializable response envelope whose code, message and data all have defaults, so JSON missing
 * those fields still decodes.
 */
package com.sankuai.ng.rms.common.kmp.net

import kotlinx.serialization.Serializable

@Serializable
data class KmpApiResponse<T>(
    val code: Int = -1,     //状态码
    val message: String? = null,     //消息提示
    val data: T? = null     //数据
) {
    override fun toString(): String {
        // The output order is message, data, then code.
        return "KmpApiResponse{" +
                "message='" + message + '\''.toString() +
                ", data=" + data +
                ", code=" + code +
                '}'.toString()
    }
}
