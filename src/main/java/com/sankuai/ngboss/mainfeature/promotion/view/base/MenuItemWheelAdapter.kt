/*
 * Exposes a fixed list of store menu items to a wheel picker; getAll returns a new ArrayList copy
 * on each call, so callers can change it without touching menuList.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base

import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class MenuItemWheelAdapter(
    private val menuList: List<StoreMenuListTO.MenuListItemTO>
) : EmptyWheelSource<StoreMenuListTO.MenuListItemTO>() {

    override fun getAll(): ArrayList<StoreMenuListTO.MenuListItemTO> {
        return ArrayList<StoreMenuListTO.MenuListItemTO>(menuList)
    }

    override fun size(): Int {
        return 1
    }
}
