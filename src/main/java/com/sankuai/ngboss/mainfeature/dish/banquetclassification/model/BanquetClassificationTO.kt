/*
 * Holds one banquet category with its parent, child list and level, and offers it to a selection
 * list. The item name comes from banquetName, and the other SelectItem queries use the interface
 * defaults. The status field holds an EnableStatus code: setChecked and resetData write it, and
 * getStatusName, enabled and getChecked read it.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model

import com.sankuai.ngboss.ui.select.SelectItem
import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.EnableStatus

@Keep
data class BanquetClassificationTO(
    var parentId: Long? = null,
    var banquetName: String? = "",
    var banquetId: Long? = null,
    var status: Int = EnableStatus.ENABLED.code,
    var source: Int? = null,
    var parentName: String? = null,
    var subCategoryTo: List<BanquetClassificationTO>? = null,
    var level: Int = BanquetLevel.FIRST_LEVEL.code
) : SelectItem {
    /** 获取当前状态的名称 */
    fun getStatusName() = if (status == EnableStatus.ENABLED.code) "使用中" else "停用"

    /** 是否为一级分类 */
    fun isFirstClassification() = level == BanquetLevel.FIRST_LEVEL.code

    /** 等级名称 */
    fun levelStr() = CategoryLevel.getTextByCode(level)

    /** 重置数据 */
    fun resetData(): BanquetClassificationTO {
        // Clears ids and name and sets status to disabled, but leaves source, parentName,
        // subCategoryTo and level as they were; the same instance is changed and returned.
        this.apply {
            parentId = null
            banquetName = ""
            banquetId = null
            status = EnableStatus.DISABLED.code
        }
        return this
    }

    /** 改变是否启用状态 */
    fun setChecked(value: Boolean) {
        status = if (value) EnableStatus.ENABLED.code else EnableStatus.DISABLED.code
    }

    /** 通用可选属性 */
    override fun canSelect(): Boolean = super.canSelect()

    override fun enable(): Boolean = super.enable()

    override fun isLowVersion(): Boolean = super.isLowVersion()

    /**
     * A null banquetName shows as an empty string.
     */
    override fun getItemName(): String = banquetName ?: ""

    override fun getNoteName(): String = super.getNoteName()

    override fun getAttribute(): String = super.getAttribute()

    fun enabled(): Boolean = status == EnableStatus.ENABLED.code

    /** 是否启用 */
    fun getChecked(): Boolean = status == 1

}
