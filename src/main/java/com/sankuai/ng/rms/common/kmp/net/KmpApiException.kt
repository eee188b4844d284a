package com.sankuai.ng.rms.common.kmp.net

import com.sankuai.ng.common.network.exception.ErrorType


/**
 * 网络请求框架可能的异常。
 *
 * @param errorCode 错误码
 * @param errorMsg 错误消息
 * @param originalCause 原始异常
 * @param isHandle 是否已被处理，若已经由其他处理者处理了本异常，则此处值为true
 * @param errorType 错误类型
 * @param extra 扩展字段
 *
 */
data class KmpApiException(
        val errorCode: Int = -1,
        var errorMsg: String = "未知错误",
        val originalCause: Throwable? = null,
        var isHandle: Boolean? = false,
        var errorType: ErrorType? = ErrorType.BUSINESS,
        val extra:  Map<String,Any>? = emptyMap(),
) : Exception(errorMsg, originalCause) {

    /**
     * 更好的错误提示文案
     */
    fun getErrMsg(): String {
        // "未知错误" is the default message, so only a message set by the caller wins. After that come
        // the cause's message, then the error type's description.
        return when {
            errorMsg != "未知错误" -> errorMsg
            originalCause?.message != null -> originalCause?.message ?: ""
            errorType != null -> errorType?.message ?: ""
            else -> errorMsg
        }
    }

    companion object {
        /**
         * Shared instance: errorMsg, isHandle and errorType are var, so changing them affects
         * every user of DEFAULT.
         */
        val DEFAULT = KmpApiException()
    }

}
