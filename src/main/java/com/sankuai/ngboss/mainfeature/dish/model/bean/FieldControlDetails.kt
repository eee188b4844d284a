/*
 * Decides which named fields may be edited. A controlType of 1 (ALL_EDITABLE), which is also the
 * default, allows every field; otherwise only names listed in editFields pass, and a null list
 * allows nothing.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import java.io.Serializable

@Keep
data class FieldControlDetails(
    val controlType: Int? = 1,
    val editFields: MutableList<String>? = null
) : Serializable {

    fun isAllFieldEditable() = NumberUtils.isEqual(controlType, ALL_EDITABLE)

    fun isFieldEditable(field: String?): Boolean {
        if (isAllFieldEditable()) return true
        // A key joined with "&&", such as "price&&stock", is split and needs every non-empty part
        // in editFields; "a&&" reduces to just "a".
        if (field?.contains(PERMISSION_KEY_SPLIT) == true) {
            val permissionGroup = field
                .split(*arrayOf(PERMISSION_KEY_SPLIT))
                .filter { StringUtils.isNotEmpty(it) }
            return editFields?.containsAll(permissionGroup) == true
        }
        return editFields?.contains(field) == true
    }

    companion object {

        // 可以编辑所有字段
        const val ALL_EDITABLE = 1

        // 可以编辑部分字段
        const val PART_EDITABLE = 2

        // 特殊权限拼接字符串，一般是两个权限做“且”的判断时，用本字符串拼接
        const val PERMISSION_KEY_SPLIT = "&&"
    }
}
