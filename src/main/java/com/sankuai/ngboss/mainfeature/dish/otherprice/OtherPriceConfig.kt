/*
 * Holds other-price settings in one shared object. Callers store the chosen items in
 * selectedItems, and every read of items builds new OtherPriceItemVO objects from them, so changes
 * made to the read items do not reach selectedItems. enabled and multiPrice are plain flags kept
 * alongside.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO

object OtherPriceConfig {
    /**
     * 每次读取时都根据 selectedItems 重新生成一份副本
     */
    var items: ArrayList<OtherPriceItemVO> = ArrayList()
        private set
        get() {
            // Reassigning field keeps the latest copy, but the next read rebuilds it anyway, so
            // two reads never return the same list.
            field = copyOrDefaultItems(selectedItems)
            return field
        }

    var selectedItems: ArrayList<OtherPriceItemVO> = ArrayList()

    /**
     * 开启多价格
     */
    var enabled: Boolean = true

    var multiPrice: Boolean = false

    /**
     * 列表为空时返回五个默认的其他价格，否则复制一份列表
     */
    private fun copyOrDefaultItems(list: ArrayList<OtherPriceItemVO>): ArrayList<OtherPriceItemVO> {
        val items = arrayListOf<OtherPriceItemVO>()
        // With nothing selected, five defaults with codes 110 to 150 and null prices are returned;
        // otherwise title, price and code are copied item by item.
        if (CollectionUtils2.isEmpty(list)) {
            items.add(OtherPriceItemVO("其他价格1", null, 110))
            items.add(OtherPriceItemVO("其他价格2", null, 120))
            items.add(OtherPriceItemVO("其他价格3", null, 130))
            items.add(OtherPriceItemVO("其他价格4", null, 140))
            items.add(OtherPriceItemVO("其他价格5", null, 150))
        } else {
            for (item in list) {
                items.add(OtherPriceItemVO(item.title, item.price, item.code))
            }
        }
        return items;
    }
}
