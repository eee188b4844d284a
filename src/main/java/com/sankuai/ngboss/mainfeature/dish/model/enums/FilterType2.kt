/*
 * Defines two filter modes with integer values, and companion checks that read a
 * DishCombineQuery's filterMode and its preselected and excluded id lists.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery

enum class FilterType2(val value:Int) {
    FILTER(1),
    FILTER_UNSET(2);

    companion object checker {

        /**
         * Returns true only when preselectedIds and excludedIds are both empty.
         */
        fun hasFilterItems(paramsManager: DishCombineQuery) =
                CollectionUtils2.isEmpty(paramsManager.preselectedIds) && CollectionUtils2.isEmpty(paramsManager.excludedIds)

        /**
         * Needs FILTER_UNSET mode and at least one non-empty id list; unset mode with both lists
         * empty gives false.
         */
        fun isFilterUnset(paramsManager: DishCombineQuery) =
                paramsManager.filterMode == FILTER_UNSET && !hasFilterItems(paramsManager)
    }
}
