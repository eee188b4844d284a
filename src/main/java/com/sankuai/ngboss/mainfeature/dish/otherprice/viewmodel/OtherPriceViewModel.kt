/*
 * Builds the list of other sale prices from OtherPriceConfig, tags the entries with a dish type
 * chosen by the caller's code, and publishes the list through itemsLiveData. The private items
 * list is cleared and refilled on each load, so every load posts the same list instance.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.dish.otherprice.OtherPriceConfig
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.OtherPriceRepository
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO

/**
 * 其它销售价的 ViewModel
 *
 */
class OtherPriceViewModel : StateViewModel() {
    private val tag = "OtherPriceViewModel"

    private val model = OtherPriceRepository()

    private var items: ArrayList<OtherPriceItemVO> = ArrayList()

    val itemsLiveData = MutableLiveData<ArrayList<OtherPriceItemVO>>()

    /**
     * 加载不同类别的其它价格列表（料份/菜盒）
     *
     * @param type 类别，1 为料份，2 为菜盒
     */
    fun loadItemsByType(type: Int?) {
        val itemList = OtherPriceConfig.getItems()
        // Code 1 marks each entry as a side portion and 2 as a box; null or any other code leaves
        // each entry's type as OtherPriceConfig returned it.
        when (type) {
            1 -> {
                itemList.forEach {
                    it.type = DishType.DISH_SIDE.value
                }
            }
            2 -> {
                itemList.forEach {
                    it.type = DishType.DISH_BOX.value
                }
            }
            else -> {
                // do nothing
            }
        }

        items.clear()
        items.addAll(itemList)

        // Setting value directly means this must be called on the main thread.
        itemsLiveData.value = items
    }
}
