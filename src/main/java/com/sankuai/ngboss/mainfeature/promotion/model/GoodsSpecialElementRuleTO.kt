/*
 * Holds one special-price rule for a single SKU, with optional combo and SPU ids. Its display
 * name, original price and combo membership come from looking up skuId or comboId in a map of
 * DishExtensionInfoTO passed in by the caller. The special price is stored in fen and converted to
 * and from entered text.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import java.io.Serializable
import unnamed.NgBoxUtils
import unnamed.StringUtils2

@Keep
data class GoodsSpecialElementRuleTO(
    var skuId: Long?,
    var specialPrice: Long?,  // 单位是分
) : Serializable {
    var comboId: Long? =null // 套餐id
    var spuId: Long? = null
    /**
     * 获取商品名称
     */
    fun getGoodsName(goodsInfoMap: Map<Long, DishExtensionInfoTO>): String {
        // A null skuId, or an id missing from the map, gives null here, so the name becomes an
        // empty string.
        val goodsInfo = goodsInfoMap[skuId]
        return when {
            goodsInfo == null -> {
                ""
            }
            // Multi-spec goods add the spec name, so name A with spec B shows as "A-B". Any other
            // value returned here shows the name alone.
            NgBoxUtils.intOrDefault(goodsInfo.multiSpec, 0) == 1 -> {
                "${goodsInfo.name}-${goodsInfo.specName}"
            }
            else -> {
                goodsInfo.name.toString()
            }
        }
    }

    fun getComboGoodsName(goodsInfoMap: Map<Long, DishExtensionInfoTO>): String {
        // This looks up comboId, not skuId, so the same map must also hold combo entries. A
        // missing combo gives an empty string.
        val comboInfo = goodsInfoMap[comboId]
        return when {
            comboInfo == null -> {
                ""
            }
            else -> {
                comboInfo.name.toString()
            }
        }
    }

    // 原价
    fun getGoodsPrice(goodsInfoMap: Map<Long, DishExtensionInfoTO>): String {
        val goodsInfo = goodsInfoMap[skuId]
        goodsInfo?.let {
            // The original price comes from the map entry, not from specialPrice. An unknown SKU
            // gives an empty string.
            return  NgPriceUtils.formatWithYenSymbol(goodsInfo.price)
        }
        return ""

    }

    fun getGoodsPriceLong(goodsInfoMap: Map<Long, DishExtensionInfoTO>): Long {
        // This is the numeric form of getGoodsPrice. A missing SKU returns 0, which looks the same
        // as a zero price.
        val goodsInfo = goodsInfoMap[skuId]
        goodsInfo?.let {
            return  goodsInfo.price
        }
        return 0

    }

    // 原价
    fun getComboGoodsPrice(goodsInfoMap: Map<Long, DishExtensionInfoTO>): String {
        val goodsInfo = goodsInfoMap[comboId]
        goodsInfo?.let {
            return  NgPriceUtils.formatWithYenSymbol(goodsInfo.price)
        }
        return ""

    }

    // 是否是套餐组内部做类型展示
    fun getGoodsTypeVisibility(goodsInfoMap: Map<Long, DishExtensionInfoTO>):Boolean{
        val comboInfo = goodsInfoMap[comboId]

        // This is true only when comboId resolves in the map. A null comboId gives false.
        return comboInfo != null
    }

    /**
     * 获取特价
     */
    fun getGoodsDiscountPrice(): String {
        // A null price shows as empty text, so an unset field stays blank.
        if (specialPrice == null) {
            return ""
        }
        return NgPriceUtils.formatFenAsYuan(specialPrice!!)
    }

    /**
     * 设置特价
     */
    fun setGoodsDiscountPrice(price: String) {
        // Empty input clears the price to null, which getGoodsDiscountPrice turns back into an
        // empty string. Other text is parsed into fen.
        if (StringUtils2.isEmpty(price)) {
            specialPrice = null
        } else {
            specialPrice = NgPriceUtils.parseToFen(price, 1)
        }
    }

}
