/*
 * Carries a dish's catalogue details for promotions. It derives a price string, a combo check and
 * a display name that adds the spec when the dish is multi-spec.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import java.io.Serializable
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import unnamed.NgBoxUtils

@Keep
data class DishExtensionInfoTO(
    var id: Long
) : Serializable {
    var categoryId: Long = 0
    var categoryName: String? = null
    var name: String? = null
    var price: Long = 0
    var specName: String? = null
    var unitName: String? = null

    //是否是多规格商品
    var multiSpec: Int? = 0

    //称重商品标识
    var canWeight: Int? = 0

    //商品SPUId
    var spuId: Long? = 0

    //商品类型
    @Transient
    var dishType: Int? = 0

    //商品状态
    var status: Int? = 0
    var saleStatus: Int? = 0

    //改价支持
    var priceChangeSupport: Int? = 0;

    /**
     * Formats the fen amount in price as yuan.
     */
    val priceStr: String
        get() = NgPriceUtils.formatFenAsYuan(price);

    fun isCombo(): Boolean {
        // Compares against the combo type; a null dishType gives false.
        return dishType != null && dishType == DishType.COMBO.type
    }

    fun getNameWithSpec(): String {
        // A null multiSpec counts as 0, so the spec is appended only when it equals 1.
        return if (NgBoxUtils.intOrDefault(this.multiSpec, 0) == 1) {
            "${name}-${specName}"
        } else {
            name.toString()
        }
    }
}
