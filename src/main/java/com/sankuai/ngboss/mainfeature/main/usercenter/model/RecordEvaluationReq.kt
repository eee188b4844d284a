/*
 * Request with a required level and non-null feedback list; type defaults to 1.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model

import android.support.annotation.Keep

@Keep
data class RecordEvaluationReq(
    val type: Int = 1,
    val level: Int,
    val feedbackList: List<String>
)
