/*
 * Carries one nullable JSON-named string, which has no default, so callers must always pass it.
 */
package com.sankuai.ngboss.mainfeature.msi.monitor

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class RmsRecordSyncParams(
    val businessInfoJson: String?
)
