/*
 * Pairs a table ID with its main image and sub-image URLs; each field is mutable and nullable,
 * defaulting to 0, an empty string and an empty list.
 */
package com.sankuai.ngboss.mainfeature.table.model

import android.support.annotation.Keep
import java.util.ArrayList

@Keep
data class UpdateTableImgItemsItem(
    var tableId: Int? = 0,
    var tableMainImg: String? = "",
    var subImgUrl: List<String>? = ArrayList<String>()
)
