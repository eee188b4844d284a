/*
 * Carries an international code, a phone number and an SMS code; any may be null.
 */
package com.sankuai.ngboss.mainfeature.msi.account

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class VerifyManagerSmsCodeParams(
    val interCode: String? = null,
    val phone: String? = null,
    val smsCode: String? = null,
)
