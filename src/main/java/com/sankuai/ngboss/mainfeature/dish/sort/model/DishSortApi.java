/*
 * Declares the POST call that sends a DishSortRequest to the goods sort endpoint and returns an
 * Observable of the wrapped boolean response.
 */
package com.sankuai.ngboss.mainfeature.dish.sort.model;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;

import io.reactivex.Observable;

@UniqueKey("rmsAPI")
public interface DishSortApi {

    @POST("/api/v1/goods/poi/goods/sort")
    Observable<ApiResponse2<NetBooleanResponse>> sortGoods(@Body DishSortRequest dishSortRequest);

}
