/*
 * Declares three calls for sell-out dishes, each typed as an Observable of an ApiResponse2
 * wrapper: a bind-info lookup, a dish listing and a batch import.
 */
package com.sankuai.ngboss.mainfeature.dish.model;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishCategoriesTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelloutBindinfoTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelloutDishMergeRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelloutImportStatusTO;

import io.reactivex.Observable;

/**
 * Shares the "rmsAPI" key with DishApi. Responses are ApiResponse2 wrappers meant for
 * ResponseTransformer.
 */
@UniqueKey("rmsAPI")
public interface SelloutApi {
    /**
     * The business code goes in the URL query string, while the other two calls send their request
     * object as the POST body.
     */
    @GET("/api/v1/dock/poi/mt-business/bindInfo-bindparams")
    Observable<ApiResponse2<SelloutBindinfoTO>> queryBindInfo(@Query("business") int business);
    /**
     * Posts the SellOutDishRequest and gets back a single SellOutDishCategoriesTO holding the
     * result.
     */
    @POST("/api/v1/goods/poi/wmgoods/list")
    Observable<ApiResponse2<SellOutDishCategoriesTO>> querySelloutDishes(@Body SellOutDishRequest requestParam);
    /**
     * The response carries an import status object, not the imported dishes themselves.
     */
    @POST("/api/v1/goods/poi/wmgoods/batchimport")
    Observable<ApiResponse2<SelloutImportStatusTO>> importSelloutDishes(@Body SelloutDishMergeRequest requestParam);
}
