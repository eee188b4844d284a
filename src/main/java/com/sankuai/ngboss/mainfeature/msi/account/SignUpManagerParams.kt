/*
 * Carries an international code, a phone number and a password, each nullable.
 */
package com.sankuai.ngboss.mainfeature.msi.account

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class SignUpManagerParams(
    val interCode: String? = null,
    val phone: String? = null,
    val password: String? = null,
)
