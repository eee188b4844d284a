/*
 * Holds a nullable status and type pair; @Keep stops shrinking from removing or renaming it.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class FrontCode(
        val status: Int?,
        val type: Int?
) {

        companion object{
            const val DEFAULT_TYPE = 28
        }
}
