/*
 * Declares the HTTP endpoints used by the shop info screen. Two POSTs send a MerchantTO or
 * ShopBusinessTO as the request body and answer with a NetBooleanResponse. Three GETs read
 * business extras or clearing-time tips for a store id. ShopInfoModel creates this interface once
 * and wraps each call.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.shopinfo.model;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTipTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.ShopBusinessTO;

import io.reactivex.Observable;

@UniqueKey("rmsAPI")
public interface ShopInfoApi {
    @POST("/api/v1/pois/app-update-operation-info")
    Observable<ApiResponse2<NetBooleanResponse>> updateOperationInfo(@Body MerchantTO request);

    @POST("/api/v1/configs/poi/businesses/extra/update")
    Observable<ApiResponse2<NetBooleanResponse>> updateShopBusinessExtra(@Body ShopBusinessTO request);

    @GET("/api/v1/configs/poi/businesses/extra")
    Observable<ApiResponse2<ShopBusinessTO>> getShopBusinessExtra(@Query("poiId") Long poiId);

    /**
     * Both poiId and clearTime go into the query string, and the tips computed for that clearTime
     * come back in a BussinessTipTO.
     */
    @GET("/api/v1/configs/poi/clearingtime/calculate")
    Observable<ApiResponse2<BussinessTipTO>> calculateClearingTime(@Query("poiId") Long poiId, @Query("clearTime") int clearTime);

    @GET("/api/v1/configs/poi/clearingtime/tips")
    Observable<ApiResponse2<BussinessTipTO>> getClearingTips(@Query("poiId") Long poiId);
}
