/*
 * Declares two GET endpoints tagged with the rmsAPI key, each returning delivery menu data wrapped
 * in ApiResponse2 as an RxJava Observable.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Query;

import io.reactivex.Observable;

@UniqueKey("rmsAPI")
public interface DeliveryMenuApi {
    /**
     * Paged list of delivery menus, with pageNo and pageSize sent as query parameters.
     */
    @GET("/api/v2/goods/poi/menu/app/delivery-list")
    Observable<ApiResponse2<MenuPublishListRespTO>> getDeliveryMenuList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);
    /**
     * Detail for a single delivery record, identified by deliveryRecordId.
     */
    @GET("/api/v1/goods/poi/menu/delivery-detail")
    Observable<ApiResponse2<PublishMenuDetailTO>> getPublishMenuDetail(@Query("deliveryRecordId") Long deliveryRecordId);
}
