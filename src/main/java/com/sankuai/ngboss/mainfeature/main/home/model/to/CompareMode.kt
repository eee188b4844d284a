/*
 * Immutable data holder with an integer code, a description text and an explanation text.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class CompareMode(
        val code: Int,
        val desc: String,
        val explanation: String
)
