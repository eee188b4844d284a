/*
 * Carries one survey record: its id, business type, display place (one of the place constants
 * below), content and whether it has been taken, with defaults for all but id.
 */
package com.sankuai.ngboss.mainfeature.common.model

import android.support.annotation.Keep

/**
 * <p>
 *  调查结果返回
 * </p>
 */
@Keep
data class SurveysRes (
    val id: Long,//问卷调查ID
    val bizType: Int = 0,//问卷业务类型
    val place: Int = 0,//调查问卷展示地点
    val content: SurveysTO = SurveysTO(),//问卷内容
    val read: Boolean = false//是否进行过调查
){
    companion object {
        /**
         * 用户中心展示问卷
         */
        const val PLACE_USER_CENTER = 21;

        /**
         * 营业报表展示问卷
         */
        const val PLACE_REPORT = 22;

        /**
         * 推广商户展示问卷
         */
        const val PLACE_PROMOTION = 23;

        /**
         * 菜品展示问卷
         */
        const val PLACE_DISH = 24;
    }
}
