/*
 * Carries a row title as an Int, passed straight to the title binding.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial

data class PromotionTitleItemVO(val title: Int) {
}
