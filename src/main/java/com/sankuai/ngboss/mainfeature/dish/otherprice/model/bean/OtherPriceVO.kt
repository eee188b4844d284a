package com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean

/**
 *@Description 其他价格VO
 */
data class OtherPriceVO(val multiPriceStatus: Boolean, val priceCategoryList: ArrayList<OtherPriceItemVO>, val distinctBasicCateAndDisplayCateStatus: Boolean)
