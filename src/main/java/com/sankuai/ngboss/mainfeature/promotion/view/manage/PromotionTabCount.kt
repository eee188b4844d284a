/*
 * Pairs a tab position with the count text shown for that tab.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.manage

class PromotionTabCount(val position: Int, val count: String)
