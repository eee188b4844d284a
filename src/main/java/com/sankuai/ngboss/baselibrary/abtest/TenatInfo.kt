/*
 * Holds the non-null tenant id passed as contextMap of GetAbtestRequest.
 */
package com.sankuai.ngboss.baselibrary.abtest

import android.support.annotation.Keep

@Keep
data class TenatInfo(var tenantId:String){
}
