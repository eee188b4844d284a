/*
 * Request body listing category settings, each entry pairing a category group code with an
 * endpoint code.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import android.support.annotation.Keep

@Keep
data class DisplayCategorySettingRequestTO(
    var configs: List<DisplayCategorySettingItemTO>?
) {

    companion object {
        /**
         * Values for endpointCode in each config entry: 1 is POS, 2 is phone.
         */
        const val ENDPOINT_CODE_POS = 1
        const val ENDPOINT_CODE_PHONE = 2
    }

    @Keep
    data class DisplayCategorySettingItemTO(
            var categoryGroupCode: Int?,
            var endpointCode: Int?
    )

}
