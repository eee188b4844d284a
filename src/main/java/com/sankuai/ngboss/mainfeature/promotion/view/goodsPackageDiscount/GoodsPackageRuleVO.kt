/*
 * Read-only data for one package rule row; a null position leaves the row title untouched.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount

data class GoodsPackageRuleVO(val isSame: Boolean, val position: Int?, val ruleStr: String)
