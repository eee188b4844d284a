/*
 * Receives SimpleCategory lists keyed by string, in LinkedHashMap insertion order.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.SimpleCategory

interface GroupedCategoryListener {
    fun onGroupsLoaded(groups: LinkedHashMap<String, List<SimpleCategory>>)
}
