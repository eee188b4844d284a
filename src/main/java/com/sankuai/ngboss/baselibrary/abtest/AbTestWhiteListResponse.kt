/*
 * Wraps an optional menu entry that carries a code and two strings.
 */
package com.sankuai.ngboss.baselibrary.abtest

import android.support.annotation.Keep

@Keep
class AbTestWhiteListResponse(var menu: AbTestWhiteInfo?){

    @Keep
    data class AbTestWhiteInfo(var code: Int?){
        /**
         * Declared outside the constructor, so excluded from equals and hashCode.
         */
        var strategy:String? = null
        var extraData:String? = null
    }
}
