/*
 * Process-wide singleton holding shared promotion state; the settlement mode code starts as
 * manual.
 */
package com.sankuai.ngboss.mainfeature.promotion

import com.sankuai.ngboss.mainfeature.setting.model.Businesses

object PromotionStore {
    var businesses: Businesses? = null
    var settlementModeCode: Int? = SettlementMode.MAN.code
}
