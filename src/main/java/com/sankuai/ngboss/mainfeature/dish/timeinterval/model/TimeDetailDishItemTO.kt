/*
 * Holds one dish's data as nullable properties defaulting to zero or null, with no methods or
 * logic. Only id, name and type are var, so they are the only ones code can reassign after
 * construction.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

class TimeDetailDishItemTO {
    var id: Long? = 0L
    var name: String? = null
    val aliasName: String?=null
    val categoryName:String?=null
    val unitName:String?=null
    val tagName:String?=null
    var type :Int ?=0
    val categoryId:String?=null
    /**
     * Unlike categoryId and secondCategoryId, which are Strings, this category id is a Long.
     */
    val firstCategoryId: Long? = 0
    val canWeight :Int ?=0
    val unitId:Int? =0
    val minAmount: Double ?= 0.0
    val saleStatus:Int?=0
    val deltaAmount:String?=null
    val onlyCombo:Int?=0
    val spicyDegree:Int? =0
    val publishType:Int? =0
    val creator: Long? =0
    val modifier: Long? =0
    val poiId: Long? =0
    val spuStatus:Int? =0


    //员工端展示参数一坨
    val memo:String?=null
    val detailMemo:String?=null
    val firstCategoryName:String?=null
    val secondCategoryName:String?=null
    val secondCategoryId:String?=null
    val letterMnemonicCode:String?=null
    val numMnemonicCode:String?=null
    val method:Int?=0
    val methods:List<String>?=null
    val imgUrls: List<String>? = null
    val tags: List<String>? = null
    // 商品规格列表
    val skus : List<TimeSkuTO>? = null
    val sideSpus : List<String>? = null
}
