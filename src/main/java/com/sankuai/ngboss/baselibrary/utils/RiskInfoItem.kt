/*
 * Holds three required strings for one risk rule: name, description, full description.
 */
package com.sankuai.ngboss.baselibrary.utils

import android.support.annotation.Keep

@Keep
data class RiskInfoItem(val fullDescription: String, val riskRuleName: String, val riskRuleDescription: String)
