/*
 * Declares the endpoints for time-period menus: changing a menu's status, deleting menus, paging
 * through the store's menu list, creating or updating a menu with its goods, reading one menu's
 * detail and fetching simplified goods records. Every method returns an RxJava Observable wrapping
 * ApiResponse2, so requests start only on subscription and callers choose the threads.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.api;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuDeleteReqTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuRespTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.GoodsIdTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.GoodsSimpleTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;

import io.reactivex.Observable;

@UniqueKey("rmsAPI")
public interface TimeMenuApi {
    /**
     * The status and delete calls are typed with Object payloads, so callers can check the
     * response envelope but cannot read a typed result.
     */
    @POST("/api/v1/goods/poi/menu/status/update")
    Observable<ApiResponse2<Object>> updateTimeMenuStatus(@Body TimeMenuItemTO timeMenuItemTO);

    @POST("/api/v1/goods/poi/menu/delete")
    Observable<ApiResponse2<Object>> deleteTimeMenu(@Body TimeIntervalMenuDeleteReqTO req);

    /**
     * filterName, pageNo and pageSize go out as the query parameters nameKey, pageNo and pageSize;
     * this is the only v2 path in the interface.
     */
    @GET("/api/v2/goods/poi/app/menu/list")
    Observable<ApiResponse2<StoreMenuListTO>> queryStoreMenuList(@Query("nameKey") String filterName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @POST("/api/v1/goods/poi/menu/goods/create")
    Observable<ApiResponse2<TimeIntervalMenuRespTO>> createTimeMenuGoods(@Body TimeIntervalMenuTO payload);

    @POST("/api/v1/goods/poi/menu/goods/update")
    Observable<ApiResponse2<TimeIntervalMenuRespTO>> updateTimeMenuGoods(@Body TimeIntervalMenuTO payload);

    @GET("/api/v1/goods/poi/app/menu/detail")
    Observable<ApiResponse2<TimeMenuDetailTO>> getTimeMenuDetail(@Query("poiMenuId") long poiMenuId);

    @POST("/api/v1/goods/poi/goods/get-simple")
    Observable<ApiResponse2<GoodsSimpleTO>> getSimpleGoods(@Body GoodsIdTO req);
}
