/*
 * A nullable integer code paired with a nullable name string.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import android.support.annotation.Keep

@Keep
data class MultiPriceConfigTO (
    val code: Int?,
    val name: String?
)
