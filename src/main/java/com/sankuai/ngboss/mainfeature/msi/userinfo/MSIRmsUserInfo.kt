/*
 * Holds one user's details for MSIGetRmsUserInfoResult.userInfo, with every field nullable and
 * defaulting to null.
 */
package com.sankuai.ngboss.mainfeature.msi.userinfo

import com.meituan.msi.annotations.MsiSupport

/**
 * tenantId and poiId are Strings here, while MSIMerchantValidateResult keeps them as Long.
 */
@MsiSupport
data class MSIRmsUserInfo(
    val userId: Long? = null,
    val userIdString: String? = null,
    val userName: String? = null,
    val merchantNo: String? = null,
    val tenantId: String? = null,
    val poiId: String? = null,
    val poiName: String? = null,
    val extraInfo: Map<String, String>? = null
)
