/*
 * Holds three private strings, compared and hashed by value as a data class.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial

data class GoodsSpecialTitleVO(private val first: String,
                               private val second: String,
                               private val third: String) {

}
