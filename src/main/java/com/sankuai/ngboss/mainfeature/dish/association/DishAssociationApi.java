/*
 * Declares the name-suggest GET request, which sends the keyword and a result-count limit as query
 * parameters and returns the wrapped suggestion object.
 */
package com.sankuai.ngboss.mainfeature.dish.association;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Query;

import io.reactivex.Observable;

@UniqueKey("rmsAPI")
public interface DishAssociationApi {

    @GET("/api/v1/goods/common/goods/name-suggest")
    Observable<ApiResponse2<DishAssociationTO>> suggestNames(@Query("keyWord") String keyWord, @Query("size") Integer size);
}
