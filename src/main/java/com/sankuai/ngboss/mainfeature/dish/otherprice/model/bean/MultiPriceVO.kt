package com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.DishPriceType

data class MultiPriceVO(
    var title: String?) {

    //默认是0
    var price: Long? = 0

    var multiPriceEnabled: Boolean = false
    var salePrice: Long? = null
    var memberPrice: Long? = null
    var basePrice: Long = 0
    var costPrice: Long? = null
    var wholesalePrice: Long? = null

    var allowPriceEditable: Boolean = true
    var memberPriceEditable: Boolean = true
    var costPriceEditableFlag: Boolean = true

    var costPriceEditable: Boolean = true
    var salePriceEditable: Boolean = true
    var otherPriceEditable: Boolean = true

    /**
     * 多价数据作为原始价格集合进行保存
     */
    var items: ArrayList<OtherPriceItemVO> = ArrayList()
    var priceStatus: Int = 0

    /** Price type of the rows (a DishPriceType code); MultiPriceView copies it onto its sale, member and cost items. */
    var type: Int? = null
    /** Whether MultiPriceView lists the cost price; shown unless a caller turns it off (this build's default). */
    var costPriceShown: Boolean = true

    /** Dish (spu) and spec (sku) this price row belongs to. */
    var spuId: Long = 0
    var skuId: Long? = null
    /** True for a lunch box or dish side, whose member price stays editable. */
    var boxOrSide: Boolean = false
    /** Spec, sku type, unit and attribute of the row; a copied row carries them over. */
    var specName: String? = null
    var skuType: Int? = null
    var unitName: String? = null
    var attrName: String? = null
    /** Whether the row's image (ng_multi_dish_view) shows; no caller sets it yet, so it stays hidden (this build's default). */
    var isShowImage: Boolean = false

    /**
     * The last item flagged isSalePrice wins. If no item is flagged, the stored salePrice is
     * returned unchanged.
     */
    fun resolveSalePrice(): Long? {
        for (it in items) {
            if (it.isSalePrice) {
                salePrice = it.price
            }
        }
        return this.salePrice
    }

    /**
     * The last item flagged isMemBerPrice wins. If no item is flagged, the stored memberPrice is
     * returned unchanged.
     */
    fun resolveMemberPrice(): Long? {
        for (it in items) {
            if (it.isMemBerPrice) {
                memberPrice = it.price
            }
        }
        return this.memberPrice
    }


    /**
     * A null title leaves only the base-price text.
     */
    fun toDisplayText(): String {
        return StringBuilder()
            .append(title ?: "")
            .append(" 基础价 ")
            .append(NgPriceUtils.formatFenAsYuan(basePrice))
            .append('元')
            .toString()
    }

    /**
     * Copies carry only title, price, code, the member and sale flags, type and
     * memberPriceEditable. Cost and other editable flags start at their defaults.
     */
    fun copyItems(): ArrayList<OtherPriceItemVO> {

        val copies = ArrayList<OtherPriceItemVO>()
        if (items.isNotEmpty()) {
            for (it in items) {
                val result = OtherPriceItemVO(it.title, it.price, it.code).apply {
                    isMemBerPrice = it.isMemBerPrice
                    isSalePrice = it.isSalePrice
                    type = it.type
                    memberPriceEditable = it.memberPriceEditable
                }
                copies.add(result)
            }
        }
        return copies
    }

    /**
     * POI_DISH_PRICE locks every item and any other type unlocks them all. Through editAble, this
     * overrides each item's per-kind flags.
     */
    fun applyEditPermission(type: Int) {
        val editable = DishPriceType.POI_DISH_PRICE.type != type
        items.forEach { it.isAllowPriceEditable = editable }
    }

}
