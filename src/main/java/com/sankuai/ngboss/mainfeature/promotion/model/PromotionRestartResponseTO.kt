/*
 * Carries a single boolean result that is false unless set.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class PromotionRestartResponseTO(var result: Boolean = false)
