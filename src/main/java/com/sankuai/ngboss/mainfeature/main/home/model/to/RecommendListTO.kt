package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

/**
 * The services the home page recommends, as icons grouped by category.
 */
@Keep
data class RecommendListTO(var recommendIconList: List<RecommendTO>? = null) {

    /**
     * One recommended service: its name, icon, the line that says why, where a click leads, and
     * the category it is shown under (null: under none).
     */
    @Keep
    data class RecommendTO(
        var id: Long? = null,
        var name: String? = null,
        var imgUrl: String? = null,
        var message: String? = null,
        var redirectUrl: String? = null,
        var categoryId: Int? = null
    )
}
