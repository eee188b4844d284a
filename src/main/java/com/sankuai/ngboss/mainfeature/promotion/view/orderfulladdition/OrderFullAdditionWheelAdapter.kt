/*
 * Feeds a wheel view with two order-full-addition types and builds a new list on every getAll
 * call. size() returns the itemCount given to the constructor.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import com.sankuai.ngboss.mainfeature.promotion.view.bean.OrderFullAdditionType
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class OrderFullAdditionWheelAdapter(private val itemCount: Int) : EmptyWheelSource<OrderFullAdditionType>() {
    override fun size(): Int {
        return itemCount
    }

    override fun getAll(): ArrayList<OrderFullAdditionType> {
        var listData = ArrayList<OrderFullAdditionType>()
        listData.add(OrderFullAdditionType.ORDER_FULL_ADDITION)
        listData.add(OrderFullAdditionType.EACH_ORDER_FULL_ADDITION)
        return listData
    }

}
