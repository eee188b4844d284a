/*
 * Request body holding a single nullable type value.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import android.support.annotation.Keep

@Keep
data class DisplayCategoryGroupRequestTO(
    var type: Int?
)
