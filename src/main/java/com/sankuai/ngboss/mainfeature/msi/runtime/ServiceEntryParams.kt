/*
 * Holds service-entry parameters for an MSI call. Omitted fields default to false for show, the
 * DEFAULT page code for typeCode, and 0 for showType.
 */
package com.sankuai.ngboss.mainfeature.msi.runtime

import com.meituan.msi.annotations.MsiSupport
import unnamed.FloatingAsrButton

@MsiSupport
data class ServiceEntryParams(
    val show: Boolean? = false,
    val typeCode: Int? = FloatingAsrButton.PageId.DEFAULT.code,
    val showType: Int? = 0
)
