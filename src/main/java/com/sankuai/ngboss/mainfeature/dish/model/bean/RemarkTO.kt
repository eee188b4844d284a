/*
 * A serializable remark code and text, defaulting to 0 and empty; 301 and 302 name two remark
 * codes.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean

import android.support.annotation.Keep
import java.io.Serializable

@Keep
data class RemarkTO(val code: Int = 0, var value: String = "") : Serializable {

    companion object {
        const val REMARK_ONE_CODE = 301
        const val REMARK_TWO_CODE = 302
    }
}
