/*
 * Department entry that a selection list can show.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import com.sankuai.ngboss.ui.select.SelectItem

class DepartmentTO : SelectItem {
    var departName: String? = null
    var departId: Long? = 0
    var orgId: Long? = 0
    /**
     * Gives an empty label when no department name is set.
     */
    override val itemName: String
        get() = departName ?: ""
}
