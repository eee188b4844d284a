/*
 * Carries nullable operability fields and derives a control flag from the control-time result
 * code.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

data class WmOperableInfoTO(
    val bizType: Int?,
    val poiId: Long?,
    val canOperable: Int?,
    val controlTime: String?,
    /**
     * 控制时间结果  2-禁止控制
     */
    val controlTimeResult: Int?
) {

    // False when controlTimeResult is null or anything but 2; recomputed on every read.
    val isControl: Boolean
        get() = controlTimeResult == 2
}
