/*
 * Carries a single nullable shouldReturn flag passed in an MSI call.
 */
package com.sankuai.ngboss.mainfeature.msi.runtime

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class ShouldReturnOnClickDoraSyncParams(
    val shouldReturn: Boolean?
)
