/*
 * Describes one banquet menu task entry, with nullable times, operator and type code.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class PushBanquetMenu(
        val createTime: Long?,
        val menuEffectiveTime: Long?,
        val menuTaskId: Long?,
        val operator: Long?,
        val operatorName: String?,
        val type: Int?,
        val banquetName: String?) {

    /**
     * Type codes 7 and 8, also the default publishTypes in PushBanquetMenuListReqTO.
     */
    companion object {
        /**
         * 菜品发布
         */
        const val TYPE_PUBLISH_BANQUET = 7
        /**
         * 删除
         */
        const val TYPE_DELETE = 8
    }
}
