/*
 * Pairs a numeric switch type with a status code, which toStatusCode fills by mapping true to 1
 * and false to 2.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class StoreParamsUpdateRqBody1(
        var type: Int,
        var status: Int) {

    companion object {
        const val SWITCH_TYPE_MULTI_PRICE = 10

        fun toStatusCode(isOpen: Boolean): Int {
            return if (isOpen) {
                1
            } else {
                2
            }
        }
    }
}
