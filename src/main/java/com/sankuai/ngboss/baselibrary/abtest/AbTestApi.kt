/*
 * Declares the A/B test service: one POST sends a GetAbtestRequest and returns an Observable of a
 * response holding a string-keyed map of AbTestWhiteInfo.
 */
package com.sankuai.ngboss.baselibrary.abtest

import com.google.gson.internal.LinkedTreeMap
import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.POST
import io.reactivex.Observable as n
/**
 * This key must match the name AbTestManager registers its ApiClient under.
 */
@UniqueKey(value = "ab_test")
interface AbTestApi {

    @POST("/erpabtest-api/v2/abtest/calculate-treatments")
    fun calculateTreatments(@Body request:GetAbtestRequest): n<ApiResponse2<LinkedTreeMap<String,AbTestWhiteListResponse.AbTestWhiteInfo>>>

}
