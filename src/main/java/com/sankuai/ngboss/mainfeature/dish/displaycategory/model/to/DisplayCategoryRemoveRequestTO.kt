/*
 * Request body for removing one category, with a flag choosing whether its child categories go
 * too.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import android.support.annotation.Keep

@Keep
data class DisplayCategoryRemoveRequestTO(
        var categoryId: Long,
        val deleteChildFlag: Int
) {
    //0:不删除 1:删除
    companion object {
        /**
         * Pass one of these as deleteChildFlag.
         */
        const val FLAG_NOTE = 0
        const val FLAG_DELETE = 1
    }
}
