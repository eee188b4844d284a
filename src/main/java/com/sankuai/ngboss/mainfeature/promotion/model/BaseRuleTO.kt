/*
 * Rule base that keeps dish selection in a CampaignGoodsLimitTO and offers get and set access to
 * its sku, combo and category id lists by key. The chosen dish type is held in a transient field
 * and falls back to the goods limit when unset.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

open class BaseRuleTO {
    @Transient
    private var selectDishType: Int? = null

    open var goodsLimit = CampaignGoodsLimitTO()

    fun setDishType(dishType: Int) {
        this.selectDishType = dishType
    }

    /**
     * Returns the stored type if set; otherwise caches goodsLimit's type, and if that is null asks
     * goodsLimit again, so a null is never kept.
     */
    fun getDishType(): Int {
        if (selectDishType != null) {
            return selectDishType!!
        }
        val integer = goodsLimit.getGoodsType()
        selectDishType = integer
        return integer ?: goodsLimit.getGoodsType()
    }

    /**
     * Empties goodsList in place, leaving scope and the cached dish type unchanged.
     */
    fun clearDishes() {
        goodsLimit.goodsList.clear()
    }

    fun getDishScope(): Int {
        return goodsLimit.scope
    }

    /**
     * Reads the SKU entry from goodsLimit; the combo and category accessors below use the same
     * pattern with their own keys.
     */
    fun getSkuIdList(): MutableList<Long>? {
        return goodsLimit.getGoodsList(CampaignBatchGoodsTO.SKU) as MutableList<Long>?
    }

    fun setSkuIdList(list: MutableList<Long>) {
        goodsLimit.setGoodsList(CampaignBatchGoodsTO.SKU, list)
    }

    fun getComboIdList(): MutableList<Long>? {
        return goodsLimit.getGoodsList(CampaignBatchGoodsTO.COMBO) as MutableList<Long>?
    }

    fun setComboIdList(list: MutableList<Long>) {
        goodsLimit.setGoodsList(CampaignBatchGoodsTO.COMBO, list)
    }

    fun getCategoryIdList(): MutableList<Long>? {
        return goodsLimit.getGoodsList(CampaignBatchGoodsTO.CATEGORY) as MutableList<Long>?
    }

    fun setCategoryIdList(list: MutableList<Long>) {
        goodsLimit.setGoodsList(CampaignBatchGoodsTO.CATEGORY, list)
    }

}
