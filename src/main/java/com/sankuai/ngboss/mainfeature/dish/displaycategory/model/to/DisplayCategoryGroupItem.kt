/*
 * Carries a category group's code, name and type, and exposes the name as content.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import android.support.annotation.Keep
import unnamed.ContentSource

@Keep
data class DisplayCategoryGroupItem(
        var code: Int?,
        var name: String?,
        var type: Int?
) : ContentSource {

    override fun getContent(): String {
        // A null name becomes an empty string.
        return name ?: ""
    }

}
