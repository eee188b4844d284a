/*
 * Pairs a config code with its value; SWITCH_TYPE_GUA_ZHANG is one such code, and toStatusCode
 * supplies the value.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class StoreParamsUpdateRqBody3(
        //挂账结账支持
        var configCode: Int,//100
        var configValue: Int) {
    companion object {
        /**
         * 挂账结账
         */
        const val SWITCH_TYPE_GUA_ZHANG = 100

        /**
         * True yields 1 and false yields 2; no other value is produced.
         */
        fun toStatusCode(isOpen: Boolean): Int {
            return if (isOpen) {
                1
            } else {
                2
            }
        }
    }
}
