/*
 * Carries the SPU ids to update and one manual-discount code, defaulting to an empty list and the
 * CANNOT_DISCOUNT code.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.dish.model.enums.DiscountPermission
@Keep
data class UpdateManualDiscountTO(var spuIds: List<Long> = ArrayList(), var manualDiscount: Int = DiscountPermission.CANNOT_DISCOUNT.code)
