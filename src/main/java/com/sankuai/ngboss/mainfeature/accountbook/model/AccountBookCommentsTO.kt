/*
 * Wraps a list of remark strings in one data object.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

@Keep
data class AccountBookCommentsTO(
    val remark: List<String>
)
