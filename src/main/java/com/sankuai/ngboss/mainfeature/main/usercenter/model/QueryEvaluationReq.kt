/*
 * Request carrying only a type, which defaults to 1 when omitted.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model

import android.support.annotation.Keep

@Keep
data class QueryEvaluationReq(
    val type: Int = 1
)
