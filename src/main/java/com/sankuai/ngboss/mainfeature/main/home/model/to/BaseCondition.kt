package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

/**
 * 基础数据
 *
 * @param manageScopeEffect 管理范围是否生效
 * @param orgTypes 查询的业态
 * @param poiTypes 查询的poi类型
 */
@Keep
data class BaseCondition(
    val manageScopeEffect: Boolean = true,
    val orgTypes: List<Int> = listOf(5),
    val poiTypes: List<Int> = listOf(1)
)
