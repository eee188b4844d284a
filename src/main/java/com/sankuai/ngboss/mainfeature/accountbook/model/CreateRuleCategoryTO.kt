/*
 * Pairs a category id with a name in one data object.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

@Keep
data class CreateRuleCategoryTO(
    val categoryId: Long,
    val name: String
)
