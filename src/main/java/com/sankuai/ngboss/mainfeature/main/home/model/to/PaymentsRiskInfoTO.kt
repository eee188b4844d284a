/*
 * Holds tenant, store, merchant and risk fields. Every property is nullable and defaults to null,
 * so an instance can be built from any subset of arguments, and readers must null-check each
 * field.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class PaymentsRiskInfoTO constructor(val tenantId: Long? = null,
                                          val poiId: Long? = null,
                                          val orgType: Int? = null,
                                          val merchantId: Long? = null,
                                          val merchantIdSource: Int? = null,
                                          val businessPartyId: Long? = null,
                                          val qualType: Int? = null,
                                          val personalMerchant: Boolean? = null,
                                          val riskyMerchant: Boolean? = null,
                                          val riskRuleInfos: List<RiskRuleInfo>? = null)
