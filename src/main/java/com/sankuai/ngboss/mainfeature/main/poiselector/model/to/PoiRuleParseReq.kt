/*
 * Bundles a required rule string with defaults: an empty BaseCondition, page one of size ten, and
 * a returnFields list holding only name.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector.model.to

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.main.home.model.to.BaseCondition

@Keep
data class PoiRuleParseReq(
    val ruleStr: String,
    val baseCondition: BaseCondition = BaseCondition(),
    val page: Page = Page(pageNo = 1, pageSize = 10),
    val returnFields: List<String> = listOf("name")
)
