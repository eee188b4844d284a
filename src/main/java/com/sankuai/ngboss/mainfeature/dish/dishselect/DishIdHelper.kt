/*
 * Maps dish list items to the numeric ids used for selection. getDishId picks the SPU id or the
 * SKU id from the query's goods type and, for combos, from the query's comboWithSkuId flag;
 * getDishIds applies it to a whole list in order. isSelectable decides from the query's source
 * type whether an item may be picked, and retainDishIds prunes a mutable id list in place against
 * a set of known ids.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselect

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO

/**
 * @description 用以解决SPU/SKU复杂选择场景的ID生成Helper
 *     1.通过[getDishId] 获取单个对象的Id.
 *     2.通过[getDishIds]  获取列表的所有Id.
 */
object DishIdHelper {
    /**
     *
     * 是否可选
     *
     */
    fun isSelectable(
        dishItemVO: DishItemVO,
        dishMenuParamsManager: DishCombineQuery
    ): Boolean {
        val sourceType = dishMenuParamsManager.sourceType
        // Source types other than 1 and 2 make every item selectable; type 1 requires canEdit and
        // type 2 requires canDelete.
        return (sourceType != 1 && sourceType != 2
                || sourceType == 1 && dishItemVO.canEdit()
                || sourceType == 2 && dishItemVO.canDelete())
    }

    fun getDishId(
        dishItemVO: DishItemVO,
        dishMenuParamsManager: DishCombineQuery
    ): Long {
        val dishId: Long
        // SPU mode always uses spuId. In SKU mode a combo uses its skuId only when
        // comboWithSkuId() is true and its spuId otherwise, while a non-combo uses its skuId.
        if (dishMenuParamsManager.goodsType == ProductType.SPU) {
            //SPU 类型
            dishId = dishItemVO.spuId
        } else if (dishItemVO.type == DishType.COMBO.type) {
            // SKU 类型的套餐
            dishId = if (dishMenuParamsManager.comboWithSkuId()) dishItemVO.skuId else dishItemVO.spuId
        } else {
            // SKU 类型
            dishId = dishItemVO.skuId
        }
        return dishId
    }

    fun getDishIds(
        dishList: List<DishItemVO>,
        dishMenuParamsManager: DishCombineQuery
    ): List<Long> {
        return dishList.map {
            getDishId(it, dishMenuParamsManager)
        }
    }

    /**
     * 只保留list中包含在allDishIds里的ID，遍历实现
     */
    fun retainDishIds(allDishIds: Set<Long>, list: MutableList<Long>?) {
        // Returns with no change when either collection is empty, so an empty allDishIds leaves
        // list as it was rather than clearing it.
        if (CollectionUtils2.isEmpty(allDishIds) || CollectionUtils2.isEmpty(list)) {
            return
        }
        val it = list?.iterator() ?: return
        // Removes through the iterator so the list is not changed under an active loop. For
        // example, list [3, 5, 7] with allDishIds {5} becomes [5].
        while (it.hasNext()) {
            val id = it.next()
            if (!allDishIds.contains(id)) {
                it.remove()
            }
        }
    }
}
