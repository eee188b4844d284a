/*
 * Converts a possibly null string result into the string handed to js, so a missing value still
 * yields text.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.sankuai.ng.business.common.mrnbridge.api.base.ResultAdapter

/**
 * 描述: 可为空的字符串类型结果适配器
 */
object NullableStringResultAdapter : ResultAdapter<String?> {
    override fun convertResult(result: String?): String {
        // A null result becomes the literal text "null", not an empty string.
        return result ?: "null"
    }
}
