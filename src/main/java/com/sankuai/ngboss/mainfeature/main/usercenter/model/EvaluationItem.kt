/*
 * Pairs a required Int level with nullable desc, name and feedback strings.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model

import android.support.annotation.Keep

@Keep
data class EvaluationItem(
    val level: Int,
    val desc: String?,
    val name: String?,
    val feedbackList: List<String>?
)
