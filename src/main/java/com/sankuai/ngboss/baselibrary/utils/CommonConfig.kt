/*
 * Holds two required lists: risk rule items and recommended category items.
 */
package com.sankuai.ngboss.baselibrary.utils

import android.support.annotation.Keep

@Keep
data class CommonConfig(val riskRuleEnum: List<RiskInfoItem>, val recommendCategoryEnum: List<RecommendCategoryItem>)
