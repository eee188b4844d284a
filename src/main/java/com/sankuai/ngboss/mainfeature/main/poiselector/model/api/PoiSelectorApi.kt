/*
 * Declares a service interface of two POST endpoints; each takes its request object as the body
 * and returns an RxJava Observable (imported as n) that wraps an ApiResponse2.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector.model.api

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiRuleParseReq
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.WhiteListReq
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.WhiteListResp
import io.reactivex.Observable as n
@UniqueKey("rmsAPI")
interface PoiSelectorApi {

    /**
     * Sends a PoiRuleParseReq and yields a single PoiSelectorRule.
     */
    @POST("/api/v1/pois/data-filter/rule-parse-poi")
    fun parseRule(@Body req: PoiRuleParseReq): n<ApiResponse2<PoiSelectorRule>>

    /**
     * Unlike parseRule, the payload here is a list of WhiteListResp, so callers must handle any
     * number of entries.
     */
    @POST("/api/v1/support/operation-configs/query/pc")
    fun queryWhiteList(@Body req: WhiteListReq): n<ApiResponse2<List<WhiteListResp>>>

}
