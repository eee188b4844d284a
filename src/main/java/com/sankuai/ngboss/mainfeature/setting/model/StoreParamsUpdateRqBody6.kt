/*
 * Carries one stash flag as a status code, set through toStatusCode where true is 1 and false 2.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class StoreParamsUpdateRqBody6(
        var canStash: Int) {
    companion object {
        fun toStatusCode(isOpen: Boolean): Int {
            return if (isOpen) {
                1
            } else {
                2
            }
        }
    }
}
