/*
 * Holds nullable operating data: business category and area codes, a logo string, rent and
 * employee count.
 */
package com.sankuai.ngboss.baselibrary.runtime.model.bean

import android.support.annotation.Keep

@Keep
data class Operation(
        val businessCategory: Int?,
        val logo: String?,
        val businessArea: Int?,
        val rent: Long?,
        val employeeNum: Int?
)
