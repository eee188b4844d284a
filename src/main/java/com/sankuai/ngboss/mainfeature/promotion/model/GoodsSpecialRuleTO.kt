/*
 * Wraps the per-dish special-price rules and builds a counted title, so three rules give 特价菜品(3).
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import java.io.Serializable

@Keep
data class GoodsSpecialRuleTO(
    var elementRuleList: List<GoodsSpecialElementRuleTO>
) : Serializable {

    fun getDishNumTitle():String{
        return "特价菜品(${elementRuleList.size})"
    }
}
