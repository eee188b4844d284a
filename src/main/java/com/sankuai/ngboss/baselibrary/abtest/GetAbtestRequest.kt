/*
 * Pairs tenant context with test keys; testKeys starts empty and is excluded from equals.
 */
package com.sankuai.ngboss.baselibrary.abtest

import android.support.annotation.Keep

@Keep
data class GetAbtestRequest(var contextMap:TenatInfo){
    var testKeys:MutableList<String> = ArrayList()
}
