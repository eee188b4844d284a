/*
 * Holds nullable type, name, desc and a nullable list of EvaluationItem entries.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model

import android.support.annotation.Keep

@Keep
data class Evaluation(
    val type: Int?,
    val name: String?,
    val desc: String?,
    val evaluationItems: List<EvaluationItem>?
)
