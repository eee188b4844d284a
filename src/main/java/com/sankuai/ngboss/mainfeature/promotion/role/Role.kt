/*
 * Describes a role by its id, its name and a nullable status, and acts as a SelectItem.
 */
package com.sankuai.ngboss.mainfeature.promotion.role

import android.support.annotation.Keep
import com.sankuai.ngboss.ui.select.SelectItem

@Keep
data class Role(
        var roleId: Long,
        //角色id
        var name: String,
        //角色名
        var status: Int? //角色状态
) : SelectItem {

    /**
     * Returns the name exactly as stored, so an empty name gives an empty item name.
     */
    override fun getItemName(): String {
        return name
    }

}
