/*
 * Pairs a merchant's numeric businessMode with its BizBaseConfig settings object.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class MerchantDetail(var businessMode: Int, var bizBaseConfig: BizBaseConfig)
