/*
 * Risk rule category, name and description; every field defaults to null when omitted.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class RiskRuleInfo(
        val riskCategory : Int ?= null,
        val riskRuleName: String ?= null,
        val riskRuleDescription: String ?= null
)
