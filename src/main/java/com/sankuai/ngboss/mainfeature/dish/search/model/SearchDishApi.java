/*
 * Declares the HTTP endpoint that posts a dish search request body and emits the server's wrapped
 * goods list as an Observable.
 */
package com.sankuai.ngboss.mainfeature.dish.search.model;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;

import io.reactivex.Observable;

@UniqueKey("rmsAPI")
public interface SearchDishApi {

    /**
     * The request object is serialized as the POST body.
     */
    @POST("/api/v1/goods/poi/goods/filter-v2")
    Observable<ApiResponse2<SpuListTO>> filterGoods(@Body SearchDishRequest request);
}
