/*
 * Carries an endpoint's category-group and endpoint identifiers, supplying the group name as
 * content.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import android.support.annotation.Keep
import unnamed.ContentSource

@Keep
data class EndPointSetting(
    var categoryGroupCode: Int? = null,
    var categoryGroupName: String? = "",
    var endpointName: String? = "",
    var endpointCode: Int? = null
) : ContentSource {
    override fun getContent(): String {
        // A null group name yields an empty string.
        return categoryGroupName ?: ""
    }

}
