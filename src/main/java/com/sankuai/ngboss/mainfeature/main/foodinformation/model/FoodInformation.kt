/*
 * Holds one information item's text, type, read count, cover image URL and link, with @Keep
 * guarding it from code shrinking.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.model

import android.support.annotation.Keep

@Keep
data class FoodInformation(
        var id: Int,
        var title: String?,
        var type: Int,
        var desc: String?,
        var displayReadNum:Long,
        var coverImgUrl: String?,
        var url:String?
) {
        /**
         * Returns spanCount unchanged whatever the position, e.g. 3 for 3, so each item takes the
         * full span.
         */
        fun getSpanSize(position: Int, spanCount: Int): Int {
                return spanCount
        }
}
