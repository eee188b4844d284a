package com.sankuai.ngboss.mainfeature.msi.account

import com.meituan.msi.annotations.MsiSupport

/**
 * 发送验证码
 * @param interCode 区号
 * @param phone 手机号
 */
@MsiSupport
data class SendManagerSmsCodeParams (
    val interCode: String? = null,
    val phone: String? = null,
)
