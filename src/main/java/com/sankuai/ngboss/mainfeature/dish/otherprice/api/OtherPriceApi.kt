/*
 * Declares one GET endpoint for the store's price-category list, returned as an RxJava Observable
 * of ApiResponse2; the force flag travels as a query parameter.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.api

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceTO
import io.reactivex.Observable

@UniqueKey("rmsAPI")
interface OtherPriceApi {
    @GET("/api/v1/goods/poi/price-category/list")
    fun listPriceCategories(@Query("force") force: Boolean): Observable<ApiResponse2<OtherPriceTO>>
}
