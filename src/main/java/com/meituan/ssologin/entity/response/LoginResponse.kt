/*
 * Holds a login result as a status code, a message and a nested Data record carrying auth ways,
 * factors, account, cookie and URL details; every property is mutable.
 */
package com.meituan.ssologin.entity.response

import com.meituan.ssologin.entity.AuthFactor

data class LoginResponse(
    var code: Int,
    var `data`: Data,
    var msg: String
) {
    /**
     * Only the last five properties accept null; every other one needs a non-null value at
     * construction.
     */
    data class Data(
        var type: String,
        var authWay: List<String>,
        var factorList: List<AuthFactor>,
        var ssoid: String,
        var account: String,
        var tgc: String,
        var tgcCookieExpireTime: Int,
        var tgcCookieName: String,
        var loginUrl: String,
        var secondLoginUrl: String,
        var switch: Int,
        var message: String,
        var applyUrl: String?,
        var todoCheckUrl: String?,
        var mobile: String?,
        var interCode: String?,
        var firstLoginType: String?
    )
}
