/*
 * Carries one Int code, which has no default, so it must always be supplied.
 */
package com.sankuai.ngboss.mainfeature.msi.runtime

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class CheckSaasPermissionParams(
    val code: Int
)
