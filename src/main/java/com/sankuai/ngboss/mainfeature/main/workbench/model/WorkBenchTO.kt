/*
 * Holds two nullable LayoutDetail entries, named optional and account.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.model

import android.support.annotation.Keep

@Keep
data class WorkBenchTO(
    val optionalLayoutDetail: LayoutDetail?,
    val accountLayoutDetail: LayoutDetail?
)
