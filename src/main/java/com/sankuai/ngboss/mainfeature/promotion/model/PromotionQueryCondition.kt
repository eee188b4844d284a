/*
 * Holds list filters and paging that PromotionRepository.queryCampaignList turns into query
 * parameters.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

class PromotionQueryCondition {
    var statusList: IntArray? = null
    var type: Int? = null
    var autoEffected: Boolean? = null
    var startDate: String? = null
    var endDate: String? = null
    val title: String = ""
    var pageNumber: Int = 1
    var pageSize: Int = 20
}
