/*
 * Holds the order-wide and per-goods purchase limits and the buy-free mode as nullable values,
 * where a null count means no limit; the string accessors convert counts to and from text for
 * display and input.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import com.sankuai.ngboss.baselibrary.utils.NumberUtils

/**
 * 商品&订单限购VO.
 */
class PurchaseLimitTO {
    var goodsCountForOrder: Int? = null
    var goodsCountForSame: Int? = null
    var goodsBuyFreeType: Int? = null

    fun setOrderLimitCount(countStr: String) {
        if (goodsCountForOrder != null) {
            // Only a limit that is already set gets updated, with -1 as the parse fallback.
            goodsCountForOrder = NumberUtils.parseInt(countStr, -1)
        }
    }

    fun getOrderLimitCount(): String {
        // Null or negative counts show as empty text, so a stored -1 keeps the limit on while
        // showing blank.
        return if ((goodsCountForOrder ?: -1) < 0) "" else goodsCountForOrder.toString()
    }

    fun setGoodsLimitCount(countStr: String) {
        if (goodsCountForSame != null) {
            goodsCountForSame = NumberUtils.parseInt(countStr, -1)
        }
    }

    fun getGoodsLimitCount(): String {
        return if ((goodsCountForSame ?: -1) < 0) "" else goodsCountForSame.toString()
    }

    fun goodsBuyFreeTypeVisibility(): Boolean {
        return goodsBuyFreeType != null
    }

    fun getGoodsBuyFreeTypeStr(): String {
        // A null code resolves to DIFF's label.
        return GoodsBuyFreeType.fromCode(goodsBuyFreeType).description
    }

    fun isLimit(): Boolean {
        return goodsCountForOrder != null || goodsCountForSame != null
    }

    fun getOrderLimitStr(): String {
        return if ((goodsCountForOrder != null)) "限购" else "不限购"
    }

    fun getGoodsLimitStr(): String {
        return if ((goodsCountForSame != null)) "限购" else "不限购"
    }

    fun getLimitStr(): String {
        return if (isLimit()) "限购" else "不限购"
    }
}
