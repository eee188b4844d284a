/*
 * Declares the HTTP calls that read and save the break-even configuration; each returns an RxJava
 * Observable (imported as n) wrapping an ApiResponse2.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import io.reactivex.Observable as n
@UniqueKey("rmsAPI")
interface BreakEvenApi {

    @GET("/api/v1/billing-configs/break-even-config")
    fun getBreakEvenConfig(): n<ApiResponse2<BEPConfigTO>>

    /**
     * Uses the same path as the read; only the HTTP method tells saving apart from reading.
     */
    @POST("/api/v1/billing-configs/break-even-config")
    fun saveBreakEvenConfig(@Body config: BEPConfigTO): n<ApiResponse2<Boolean>>
}
