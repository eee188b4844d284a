/*
 * Carries a single nullable string value, with no default given.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model

import android.support.annotation.Keep

@Keep
data class QueryAgentContact(
    val dataValue: String?
)
