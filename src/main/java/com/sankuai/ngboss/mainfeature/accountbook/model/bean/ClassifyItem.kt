package com.sankuai.ngboss.mainfeature.accountbook.model.bean

/**
 * 账本分类（收支分类）
 */
interface ClassifyItem {
    /** 分类ID */
    fun getClassifyId(): Long
    /** 分类名称 */
    fun getClassifyName(): String
    /** 是否可新增，默认可新增 */
    fun canAdd(): Boolean = true
    /** 收支类型，默认为0 */
    fun getDealingType(): Int = 0
}
