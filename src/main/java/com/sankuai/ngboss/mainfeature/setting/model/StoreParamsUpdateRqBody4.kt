/*
 * Builds a queue switch from a channel code and a queue status, with toQueueCode turning a boolean
 * into the status constant.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class StoreParamsUpdateRqBody4(
        var thirdPartyChannelCode: Int,
        var queueStatus: Int
){
    companion object{
        /**
         * 由ng侧管理
         */
        const val NG_BOSS =10
        /**
         * 关闭
         */
        const val CLOSE = 20
        /**
         * 开启
         */
        const val OPEN = 10

        /**
         * 返回排队开启状态码
         */
        fun toQueueCode(openStatus:Boolean): Int {
            // True returns OPEN (10) and false returns CLOSE (20); OPEN has the same number as
            // NG_BOSS.
            return if (openStatus) {
                OPEN
            } else {
                CLOSE
            }
        }
    }
}
