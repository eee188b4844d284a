package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

/**
 * One dish category of a time-interval menu: its id and name, the category group it belongs to
 * (base category or display category A/B, by code) and the sale times set for it.
 */
@Keep
data class MenuCategoryTO(
    //分类id
    var categoryId: Long?,
    //分类名称
    var name: String?,
    //父分类id
    var parentId: Long? = null,
    //分类层级
    var level: Int? = null,
    //分类组类型
    var categoryGroupCode: Int?,
    //多段时间详情
    var multiSaleTime: MultiSaleTime?
)
