/*
 * Supplies every SetMealPriceType constant to a wheel picker as its item source.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view

import com.sankuai.ngboss.mainfeature.dish.model.enums.SetMealPriceType
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class ComboEnumWheelAdapter : EmptyWheelSource<SetMealPriceType>() {
    override fun getAll(): ArrayList<SetMealPriceType> {
        val list: MutableList<SetMealPriceType> = ArrayList()
        val e = SetMealPriceType.values()
        // Keeps declaration order, so ordinal i sits at index i.
        for (c in e) {
            list.add(c)
        }
        // The cast holds because the list was created as an ArrayList.
        return list as ArrayList<SetMealPriceType>
    }

    override fun size(): Int {
        return 1
    }
}
