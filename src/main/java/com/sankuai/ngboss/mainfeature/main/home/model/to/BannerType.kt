/*
 * Enumerates home resource-slot banner kinds, each carrying an integer type code exposed by
 * getType.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

/**
 * 首页资源位类型.
 */
enum class BannerType(private val type: Int, private val description: String) {

    /** 普通默认平台下发banner*/
    NORMAL(0, "普通默认平台下发banner"),

    /** M端banner*/
    MARKET(1, "M端banner"),
    ;

    fun getType() = type
}
