/*
 * Adapts an account book user into a ClassifyItem. The id serves as the classify id and the name
 * as the classify name, while the interface's default canAdd and dealingType are kept.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import com.sankuai.ngboss.mainfeature.accountbook.model.bean.ClassifyItem

class AccountBookUserTO(val id: Long, val name: String): ClassifyItem {

    override fun canAdd(): Boolean = super<ClassifyItem>.canAdd()

    override val dealingType: Int
        get() = super.dealingType

    override fun getClassifyId(): Long {
        return id
    }

    override val classifyName: String
        get() = name
}
