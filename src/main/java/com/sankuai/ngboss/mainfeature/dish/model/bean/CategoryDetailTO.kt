/*
 * Carries two nullable category settings, plus constants for category pages and the switch states,
 * where OPEN is 1 and CLOSE is 2.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean

import android.support.annotation.Keep

@Keep
data class CategoryDetailTO(
    var displayCategorySwitch: Int?,
    var dianCanCategoryGroupCode: Int?
) {

    companion object {
        // 基本模式菜品分类页面
        const val BASE_CATEGORY_PAGE = 100

        const val DISPLAY_CATEGORY_A = 201

        const val DISPLAY_CATEGORY_B = 202

        //分类开关开启
        const val OPEN = 1

        //分类开关关闭
        const val CLOSE = 2
    }
}
