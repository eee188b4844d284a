/*
 * Holds one banquet menu's fields for display and editing, and derives display strings, permission
 * checks and remark access from them. The remark texts live only in the remarks list: remarkOne
 * and remarkTwo read and write entries in it keyed by codes 301 and 302 through getRemark and
 * setRemark. Permission checks read bits of operations, and the belong and state strings map
 * orgType and saleStatus to text. Equality and hashing use only banquetName, price and skuList, so
 * two menus with different IDs but those same three values compare equal.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails
import com.sankuai.ngboss.mainfeature.dish.model.bean.RemarkTO
import unnamed.NgBoxUtils
import unnamed.SaleStatus

@Keep
class BanquetMenuTO {
    companion object {
        //外卖信息是否允许不填写---价格改变是否支持
        //0：不支持，1：支持
        const val PRICE_CHANGE_NOT_SUPPORT = 0
        const val PRICE_CHANGE_SUPPORT = 1
        //所属类型 1:门店 2:集团
        const val BELONG_TYPE_POI = 1
        const val BELONG_TYPE_HQ = 2
    }

    var categoryName: String? = null //名称
    var code: String? = null
    var operations: Int? = null // 操作权限位  1：可编辑   2：可删除
    var orgType: Int? = null //组织类型 OrgType 1：门店 2 集团
    var skuList: List<SkuTO>? = null
    var stopReason:List<String>? = null // 停售原因	stopReason	List<String>

    var sidespuPriceContain: Int? = 1 // 边料价格是否包含
    var methodPriceContain: Int? = 1 // 做法加价是否包含
    var usePercent: Int = 1 // 使用百分比计价
    var includeWeightGoods: Int = 1 // 包含条码称菜
    var categoryId: Long? = null //类别id	categoryId	Long
    var saleStatus: Int? = null // 状态	status	int
    var banquetId: String? = null //-ID	banquetId
    var banquetName: String? = null //-名称	name	String
    /**
     * 字段的控制
     */
    var fieldControl: FieldControlDetails? = null
    var price: Long? = null // 价格	price	Long
    var priceChangeSupport: Int? = null //外卖信息是否允许不填写---价格改变是否支持
    var remarks = mutableListOf<RemarkTO>()
    val skuSizeString
        get() = run {
            var size = ""
            // A null or empty skuList leaves size blank, giving "菜单内菜品"; a list of three SKUs
            // gives "菜单内菜品(3)".
            skuList?.apply {
                if (this.size > 0) {
                    size = "(${this.size})"
                }
            }
            "菜单内菜品${size}"
        }

    // 备注一，code 301
    var remarkOne: String
        get() {
            return getRemark(301)
        }
        set(value) {
            setRemark(301, value)
        }


    // 备注二，code 302
    var remarkTwo: String
        get() {
            return getRemark(302)
        }
        set(value) {
            setRemark(302, value)
        }

    /**
     * Returns the value of the first remark with this code, or an empty string when no remark has
     * it.
     */
    private fun getRemark(code: Int): String =
        remarks.firstOrNull { it.code == code }?.value ?: ""

    // 去空格后为空则删除该备注，否则更新或新增
    private fun setRemark(code: Int, value: String) {
        // Input is trimmed first, so " a " is stored as "a" and a spaces-only value deletes the
        // remark; only the first entry with the code is removed or updated.
        val realDesc = value.trim()
        if (realDesc.isEmpty()) {
            remarks.firstOrNull { it.code == code }?.let {
                remarks.remove(it)
            }
        } else {
            remarks.firstOrNull { it.code == code }?.let {
                it.value = realDesc
            } ?: let {
                remarks.add(RemarkTO(code, realDesc))
            }
        }
    }

    val belongStr: String
        get() = when (orgType) {
            BELONG_TYPE_HQ -> "集团"
            BELONG_TYPE_POI -> "门店"
            else -> ""
        }

    val stateStr: String
        get() {
            var state = ""
            // A null saleStatus skips the lookup and the getter returns an empty string.
            saleStatus?.apply {
                state = SaleStatus.fromCode(this).description ?: ""
            }
            return state
        }

    val isBelongHQ: Boolean
        get() = NgBoxUtils.isIntEqual(orgType, BELONG_TYPE_HQ)

    // 位 2：可删除
    fun canDelete() = 0 < (operations ?: 0) and 2

    // 位 1：可编辑
    fun canEdit() = 0 < (operations ?: 0) and 1

    // 字段是否可编辑
    fun isControlEditable(field: String) = fieldControl?.isFieldEditable(field) == true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as BanquetMenuTO

        if (banquetName != other.banquetName) return false
        if (price != other.price) return false
        if (skuList != other.skuList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null banquetName, price or skuList contributes 0 through Kotlin's nullable hashCode,
        // which matches equals treating two nulls as equal.
        var result = banquetName.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + skuList.hashCode()
        return result
    }

}
