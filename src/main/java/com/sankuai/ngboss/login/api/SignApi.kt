/*
 * Declares the HTTP endpoints for listing protocol templates by scene and for signing them by
 * account. Each returns an RxJava Observable, imported here as n, that wraps an ApiResponse2 for
 * callers to compose and subscribe to.
 */
package com.sankuai.ngboss.login.api

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.login.model.ProtocolSignRequest
import com.sankuai.ngboss.login.model.ProtocolTO

import io.reactivex.Observable as n
@UniqueKey("rmsAPI")
interface SignApi {

    @POST("/api/v1/tenants/protocolv2/sign-protocols-by-account")
    fun signProtocolsByAccount(@Body protocol: ProtocolSignRequest): n<ApiResponse2<Any>>

    /**
     * Both query parameters have defaults, so a call with no arguments queries bizLine 600 and
     * sceneId 1.
     */
    @GET("/api/v1/tenants/protocolv2/query-templates-by-scene")
    fun getProtocalsByScene(@Query("bizLine") bizLine: Int? = 600,
                              @Query("sceneId") sceneId: Int? = 1): n<ApiResponse2<List<ProtocolTO>>>
}
