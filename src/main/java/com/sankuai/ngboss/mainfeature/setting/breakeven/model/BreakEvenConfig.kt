/*
 * Break-even settings: the margin type defaults to RECOMMEND and all numeric fields default to
 * zero.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.model

import android.support.annotation.Keep

@Keep
data class BreakEvenConfig(
    var marginType: Int? = SuggestTypeEnum.RECOMMEND.typeEnum,
    // 毛利率
    var marginRate: Int? = 0,
    var cost: Long? = 0L,
    // 营业额
    var turnover: Long? = 0L
)
