/*
 * Carries a numeric code that ApiCallManager copies into failure responses.
 */
package com.sankuai.ng.business.common.mrnbridge.api

class ApiException(
        val code: Int,
        message: String,
        cause: Throwable? = null
) : RuntimeException(message, cause)
