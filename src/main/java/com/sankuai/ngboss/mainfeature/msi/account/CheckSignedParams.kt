package com.sankuai.ngboss.mainfeature.msi.account

import com.meituan.msi.annotations.MsiSupport

/**
 * 校验是否已经签署
 * @param interCode 国际区号
 * @param phone 手机号
 * @param smsCode 验证码
 */
@MsiSupport
data class CheckSignedParams(
    val interCode: String ?= null,
    val phone: String ?= null,
    val smsCode: String ?= null,
)
