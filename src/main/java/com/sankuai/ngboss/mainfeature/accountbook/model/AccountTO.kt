/*
 * Exposes an account through ClassifyItem, taking its classify name from the settlement mode name
 * and keeping the interface's default canAdd and getDealingType.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import com.sankuai.ngboss.mainfeature.accountbook.model.bean.ClassifyItem

class AccountTO(
    var id: Long? = null,
    var settlementModeName: String = "",
) : ClassifyItem {
    override fun canAdd(): Boolean = super.canAdd()

    override fun getDealingType(): Int = super.getDealingType()

    /**
     * A null id is reported as 0.
     */
    override val classifyId: Long
        get() = this.id ?: 0L

    override val classifyName: String
        get() = this.settlementModeName
}
