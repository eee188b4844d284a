/*
 * Bundles optional lunch box, side sale and box charge settings; @JvmOverloads lets Java callers
 * pass only the leading ones.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request

import android.support.annotation.Keep

@Keep
data class BusinessSettingReq @JvmOverloads constructor(
  var lunchBoxSetting: LunchBoxSetting? = null,
  val sideSaleSetting: SideSaleSetting? = null,
  var boxChargeTypeSetting : BoxChargeTypeSetting? = null
) {
}
