/*
 * Builds and picks sku prices from other-price items. findLowestPrice and resolvePrice choose the
 * price shown for a sku. buildPriceItems and buildDishPriceModel merge server price lists with the
 * templates that OtherPriceConfig.items rebuilds on every read. buildTimeIntervalGroups turns the
 * resulting TimeMultiPriceVO models into PublishItemDetailVO groups. The only shared state read is
 * OtherPriceConfig.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishItemDetailVO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishItemSkuItem
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMultiPriceVO
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO

object OtherPriceHelper {

    /**
     * 获取最低其他价格
     */
    fun findLowestPrice(list: ArrayList<OtherPriceItemVO>): OtherPriceItemVO? {
        // Sale, cost and member price entries are dropped first, so only other prices compete.
        val otherItems = mutableListOf<OtherPriceItemVO>()
        list.filter { !(it.isSalePrice || it.isCostPrice || it.isMemBerPrice) }.forEach {
            otherItems.add(it)
        }
        // 过滤空数据
        val nonNullList = mutableListOf<OtherPriceItemVO>()
        otherItems.forEach {
            if (it.price != null) {
                nonNullList.add(it)
            }
        }
        // Returns null when no other price has a value, including for an empty list.
        if (nonNullList.isEmpty()) {
            return null
        } else {
            var lowest = nonNullList[0]
            var lowestPrice = lowest.price ?: 0L
            for (i in 1 until (nonNullList.size)) {
                val current = nonNullList[i]
                val currentPrice = current.price ?: 0L
                // Strict comparison keeps the earliest of equal prices; for prices null, 300, 200,
                // 200 the first 200 item is returned.
                if (lowestPrice > currentPrice) {
                    lowest = current
                    lowestPrice = currentPrice
                }
            }
            return lowest
        }
    }


    /**
     * 计算sku价格
     */
    fun resolvePrice(to: DishSkuTO): Long {
        // The member price is only the fallback; any priced other entry wins even when higher, so
        // member 500 with one other price of 800 returns 800.
        val lowestDishPrice = to.memberPrice

        val otherPriceList = to.otherPriceList
        if (!CollectionUtils2.isEmpty(otherPriceList)) {
            val lowestDishItem = OtherPriceHelper.findLowestPrice(otherPriceList)
            if (lowestDishItem != null) {
                return lowestDishItem.price ?: 0
            }
        }
        return lowestDishPrice
    }

    /**
     * 将价格列表转换为其他价格项，并补上配置中的标题
     */
    fun buildPriceItems(goodsPriceList: ArrayList<MultiPriceTO>): ArrayList<OtherPriceItemVO> {
        // An empty input gives an empty list; otherwise each entry becomes a title-less item
        // carrying its price and code.
        val priceList = arrayListOf<OtherPriceItemVO>()
        if (!CollectionUtils2.isEmpty(goodsPriceList)) {
            goodsPriceList.forEach {
                addPriceItem(priceList, it)
            }
            // Titles come from the configured items with the same code; codes with no match keep a
            // null title.
            OtherPriceConfig.items.forEach { item ->
                priceList.forEach { target ->
                    val (title, _, code) = item
                    if (target.code == code) {
                        target.title = title
                    }
                }
            }
        }
        return priceList
    }

    private fun addPriceItem(priceList: ArrayList<OtherPriceItemVO>, item: MultiPriceTO) {
        priceList.add(OtherPriceItemVO(null, item.price, item.code))
    }


    /**
     * 构建设置其他价格的item
     */
    fun buildTimeIntervalGroups(dishItemVOS: List<TimeMultiPriceVO>, isListed: Int?): List<PublishItemDetailVO> = dishItemVOS.let {
        // Builds one group per dish and one sku row per multiPriceList entry; every row gets
        // isListed as its dishPriceType.
        val groups = arrayListOf<PublishItemDetailVO>()
        it.forEach { data ->
            val skuItems = arrayListOf<PublishItemSkuItem>()
            data.multiPriceList.forEach { item ->

                // 售价
                item.salePrice = item.resolveSalePrice()

                // 会员价
                item.memberPrice = item.resolveMemberPrice()

                val skuItem = PublishItemSkuItem(
                    specName = item.title, price = item.salePrice, memberPrice = item.memberPrice,
                    dishPriceType = isListed, priceList = item.items
                )

                skuItems.add(skuItem)
            }
            val group = PublishItemDetailVO(spuName = data.spuName, skuList = skuItems)
            groups.add(group)
        }
        groups
    }

    /**
     * For each sku, the item list starts with a sale price entry and a member price entry, both
     * with code 0, followed by the configured other prices when OtherPriceConfig.enabled is true.
     */
    fun buildDishPriceModel(dishItemVO: DishItemVO): TimeMultiPriceVO {
        val multiPrice = TimeMultiPriceVO(dishItemVO.name)
        multiPrice.spuId = dishItemVO.spuId
        multiPrice.type = dishItemVO.type

        if (CollectionUtils2.isNotEmpty(dishItemVO.skuList)) {
            dishItemVO.skuList.forEach { sku ->
                val list = arrayListOf<OtherPriceItemVO>()
                val salePrice = OtherPriceItemVO("价格", sku.price, 0)
                salePrice.isSalePrice = true
                list.add(0, salePrice)

                val memberPrice = OtherPriceItemVO("会员价", sku.memberPrice, 0)
                memberPrice.isMemBerPrice = true
                // The member price is editable only for lunch boxes and side dishes.
                memberPrice.memberPriceEditable = dishItemVO.isLunchBoxOrDishSide()
                list.add(1, memberPrice)

                // Each sku reads items afresh, so each sku gets its own copies and filling prices
                // never touches another sku.
                OtherPriceConfig.items.run {
                    val item = MultiPriceVO(sku.specName)
                    item.multiPriceEnabled = false
                    item.spuId = dishItemVO.spuId
                    item.skuId = sku.id
                    item.memberPrice = sku.memberPrice
                    item.salePrice = sku.price
                    // basePrice falls back to the sale price when the sku has none.
                    item.basePrice = sku.basePrice ?: sku.price
                    item.boxOrSide = isLunchBoxOrSide(multiPrice.type)
                    forEach { otherPrice ->
                        otherPrice.type = multiPrice.type
                        if (CollectionUtils2.isNotEmpty(sku.goodsPriceList)) {
                            sku.goodsPriceList.forEach {
                                // A price is filled only where the codes match; if several entries
                                // share a code, the last one wins, and unmatched other prices keep
                                // the config price.
                                if (otherPrice.code == it.code) {
                                    otherPrice.price = it.price
                                }
                            }
                        }
                    }
                    if (OtherPriceConfig.enabled) {
                        list.addAll(this)
                    }
                    item.items = list
                    multiPrice.multiPriceList.add(item)
                }
            }
        }
        return multiPrice
    }

    /**
     * True only for the lunch box and side dish types; a null type gives false.
     */
    fun isLunchBoxOrSide(type: Int?): Boolean {
        return type == DishType.DISH_BOX.type || type == DishType.DISH_SIDE.type
    }
}
