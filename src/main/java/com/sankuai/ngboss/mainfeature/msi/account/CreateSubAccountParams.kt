/*
 * MSI parameters for creating a sub-account; usePhone defaults to false, and the rest default to
 * null.
 */
package com.sankuai.ngboss.mainfeature.msi.account

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class CreateSubAccountParams(
    val usePhone: Boolean? = false,
    val interCode: String?= null,
    val mobile: String?= null,
    val userName: String?= null,
)
