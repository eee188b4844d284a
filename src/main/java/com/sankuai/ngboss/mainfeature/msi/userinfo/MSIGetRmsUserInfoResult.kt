package com.sankuai.ngboss.mainfeature.msi.userinfo

import com.meituan.msi.annotations.MsiSupport

/**
 * 用户信息响应结果
 */
@MsiSupport
data class MSIGetRmsUserInfoResult(
    val uuid: String? = null,
    val userInfo: MSIRmsUserInfo? = null
)
