/*
 * Describes one display category with its parent, group, brand, child count and relSpuCount, and
 * supplies its name to selection lists.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import com.sankuai.ngboss.ui.select.SelectItem
import android.support.annotation.Keep

@Keep
data class DisplayCategoryListItem(
    var categoryId: Long? = null,
    var name: String? = null,
    var parentId: Long? = 0L,
    var parentName:String? = null,
    var categoryGroupCode: Long? = null,
    var categoryGroupName:String? = null,
    var brandID:Long? = null,
    var brandName:String? = null,
    var childCategoriesCount:Long? = null,
    var relSpuCount: Int? = 0,
    var level: Int? = null
): SelectItem {

    override fun getItemName(): String {
        // A null name shows as an empty string.
        return name ?: ""
    }
}
