/*
 * Holds a category (reserve or feast) and a status for one switch; the companion constants name
 * both value sets, and toStatusCode maps a boolean onto OPEN or CLOSE.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class StoreParamsUpdateRqBody5(
        /**
         * 预定=1
         * 酒席=2
         */
        var switchConfigCategory: Int,
        /**
         * 关闭=2
         * 开启=1
         */
        var status: Int
){
    companion object{
        /**
         * 预定=1
         */
        const val RESERVE =1
        /**
         * 酒席=2
         */
        const val FEAST =2
        /**
         * 关闭=2
         */
        const val CLOSE =2
        /**
         * 开启=1
         */
        const val OPEN =1

        /**
         * True gives OPEN, which is 1, and false gives CLOSE, which is 2.
         */
        fun toStatusCode(isOpen: Boolean): Int {
            return if (isOpen) {
                OPEN
            } else {
                CLOSE
            }
        }
    }
}
