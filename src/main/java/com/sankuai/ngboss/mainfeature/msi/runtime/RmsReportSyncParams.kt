package com.sankuai.ngboss.mainfeature.msi.runtime

import com.meituan.msi.annotations.MsiSupport

/**
 * Carries one nullable commonBusinessInfoJson string, which has no default, so callers must pass
 * it.
 */
@MsiSupport
data class RmsReportSyncParams(
    val commonBusinessInfoJson: String?
)
