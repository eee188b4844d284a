/*
 * Describes an API method by its name, its scope and its ApiType.
 */
package com.sankuai.ng.business.common.mrnbridge.api

/** Api Method */
interface ApiMethod {
    val methodName: String

    val methodScope: String

    val type: ApiType
}
