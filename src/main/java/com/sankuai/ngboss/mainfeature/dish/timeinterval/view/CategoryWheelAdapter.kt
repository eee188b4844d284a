/*
 * Wraps a list of DishPriceType for a wheel picker: getAll hands the categories over as a new
 * ArrayList, and size is fixed at 1.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.DishPriceType
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class CategoryWheelAdapter(private val categories: List<DishPriceType>) : EmptyWheelSource<DishPriceType>() {
    override fun size(): Int = 1
    /**
     * Copies the categories into a fresh ArrayList on every call, in their original order, so
     * callers can change the result without touching the constructor list.
     */
    override fun getAll(): ArrayList<DishPriceType> {
        val all = arrayListOf<DishPriceType>()
        categories.forEach {
            all.add(it)
        }
        return all
    }
}
