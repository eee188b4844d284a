/*
 * One category tab, whose Int type matches the type field on FoodInformation items.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.model

import android.support.annotation.Keep

@Keep
data class FoodInformationTab(
        var type: Int,// 类型
        var desc: String?,// 类型描述
        var isShowing: Boolean// 是否有资讯可以显示
)
