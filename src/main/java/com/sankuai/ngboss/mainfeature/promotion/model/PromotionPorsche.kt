/*
 * Holds an optional app code and device identifiers, all null by default.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

data class PromotionPorsche(
        //标识应用的id
        var appCode: Int? = null,
        var deviceId: String? = null,
        var deviceFingerprint: String? = null)
