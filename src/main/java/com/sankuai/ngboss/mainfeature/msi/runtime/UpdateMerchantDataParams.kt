/*
 * Holds merchant update parameters. If omitted, businessArea and logo default to null, and rent
 * and employeeNum default to 0.
 */
package com.sankuai.ngboss.mainfeature.msi.runtime

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class UpdateMerchantDataParams(
    val businessArea: String? = null,
    val rent: Int? = 0,
    val employeeNum: Int? = 0,
    val logo: String? = null
)
