/*
 * Carries the failed table IDs as a Set, so duplicate IDs collapse; null by default.
 */
package com.sankuai.ngboss.mainfeature.table.model

import android.support.annotation.Keep

@Keep
data class BatchSetTableNoTO(
    val failedTableIds: Set<Int>? = null
)
