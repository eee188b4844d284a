/*
 * Holds one menu's settings as nullable properties with no logic; type defaults to null while the
 * other Int properties default to 0.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

class TimeMenuItemTO {
    var poiMenuId: Long? =0
    val name: String? =null
    val poiSaleTimeType: Int? =0
    var type: Int? =null
    val creator: String? =null
    val poiSaleTime: PoiSaleTime? =null
    var multiSaleTime: MultiSaleTime? =null
    var status: Int? =0
    val menuEffectTime :Int? =0
    val publishType :Int? =0
    var priceSyncStrategy: Int? =0
    var categories :List<MenuCategoryTO>?=null
}
