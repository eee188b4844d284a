/*
 * A serializable, selectable price row with a title, an optional amount and a code. Boolean flags
 * mark which kind of price the row is. editAble turns those flags into one editable answer, and
 * priceText converts between the stored amount and display text.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import java.io.Serializable
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.mainfeature.dish.batch.model.PriceType
import com.sankuai.ngboss.ui.select.SelectItem
import com.sankuai.ngboss.baselibrary.utils.StringUtils
@Keep
data class OtherPriceItemVO(var title: String?,
                            var price: Long? = null,
                            var code: Int):Serializable, SelectItem {
    var type: Int? = null
    var memberPriceEditable: Boolean = true
    var costPriceEditable: Boolean = true
    var isAllowPriceEditable: Boolean = true
    var isMemBerPrice: Boolean = false
    var isCostPrice: Boolean = false
    var isSalePrice: Boolean = false
    var isSalePriceEditable: Boolean = true
    var isOtherPriceEditable: Boolean = true

    /**
     * Builds a row from a PriceType's name and code, with the price left unset.
     */
    constructor(data: PriceType) :this(title = data.priceName,
            price = null,
            code = data.code)

    /**
     * The first true branch wins. isAllowPriceEditable set to false blocks every kind. If both
     * isMemBerPrice and isCostPrice are set, memberPriceEditable decides.
     */
    val editAble get() = when {
        !isAllowPriceEditable -> false
        isMemBerPrice ->memberPriceEditable
        isCostPrice ->costPriceEditable
        isSalePrice ->isSalePriceEditable
        else ->isOtherPriceEditable
    }

    /**
     * A null price reads back as an empty string.
     */
    var priceText: String
        get() = price?.let { NgPriceUtils.formatFenAsYuan(it) } ?: ""
        set(value) {
            // Empty input clears the price to null rather than storing zero.
            price = if (StringUtils.isNotEmpty(value)) NgPriceUtils.parseToFen(value, 1) else null
        }

    // Equality is by code and title only; hashCode uses the same fields
    override fun equals(other: Any?): Boolean {
        if (other !is OtherPriceItemVO) return false
        return NumberUtils.isEqual(this.code, other.code) && StringUtils.contentEquals(this.title, other.title)
    }

    override fun hashCode(): Int {
        return 31 * code + (title?.hashCode() ?: 0)
    }

    override fun getItemName(): String? {
        return this.title
    }
}
