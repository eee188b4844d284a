/*
 * Carries one nullable string named params, which has no default value.
 */
package com.sankuai.ngboss.mainfeature.msi.runtime

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class BusinessIndicatorSwitchParams(
    val params: String?
)
