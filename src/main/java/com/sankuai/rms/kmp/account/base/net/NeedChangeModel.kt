/*
 * Serializable model with three nullable flags for whether the password or login name must change,
 * or a mobile number must be bound.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class NeedChangeModel(
    val needChangePassword: Boolean?, // 是否需要修改密码
    val needChangeLogin: Boolean?, // 是否需要修改登录名
    val needBindMobile: Boolean?, // 是否需要绑定手机号
) {
    companion object {
    }
}
