/*
 * Holds tenantId and poiId with two flag codes, each built by its own helper that maps true to 1
 * and false to 2.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class StoreParamsUpdateRqBody7(
        var tenantId: Long,
        var poiId: Long,
        var canInputModifyOrder: Int,
        var requiredOrderNo: Int
) {
    companion object {
        fun toModifyOrderCode(isOpen: Boolean): Int {
            return if (isOpen) {
                1
            } else {
                2
            }
        }

        /**
         * Gives the same 1 or 2 as toModifyOrderCode, but for requiredOrderNo.
         */
        fun toRequiredOrderCode(isOpen: Boolean): Int {
            return if (isOpen) {
                1
            } else {
                2
            }
        }
    }
}
